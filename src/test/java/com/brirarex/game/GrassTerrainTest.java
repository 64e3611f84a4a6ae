/*
 * Drives the menu world's terrain under Robolectric and checks it against fixed tables keyed by
 * tile width. Each test gets a fresh world from a new Harness and reads the two ground tiles, the
 * pipes and the bird. It sets widths or positions directly, then advances the terrain with update
 * or queries it. The tests treat a tile's width as what selects its kind, its lanes and its pillar
 * band, so setting a width is enough to stage any tile.
 */
package com.brirarex.game;

import static org.junit.Assert.*;

import com.brirarex.score.World;
import com.brirarex.teeterbird.android.Harness;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ground tiles, their lanes, the pillar heights they give and the collision shapes. */
@RunWith(RobolectricTestRunner.class)
public class GrassTerrainTest {
    private World world;
    private GrassTerrain terrain;
    /**
     * Screen height in game units divided by 204: 1920 / (1080 / 136) / 204 = 32/27, about 1.185.
     * Offsets below are scaled by it and rounded, so 47 gives 56, 46 gives 55, 33 gives 39 and 7
     * gives 8.
     */
    private final float scale = Harness.HEIGHT / (Harness.WIDTH / 136f) / 204;

    /**
     * Each test builds its own Harness, so it starts from a freshly launched app and its menu
     * world.
     */
    @Before
    public void openMenu() {
        world = new Harness().menu();
        terrain = world.getObstacles();
    }

    @Test
    public void tileKindComesFromWidthAndTheGroundFurtherRightOwnsBetweenTheRightEdges() {
        Obstacle first = terrain.getFirstGround();
        Obstacle second = terrain.getSecondGround();
        // Widths are paired index by index with downBend, and only 170, 180 and 139 are expected
        // to be down-bends.
        int[] widths = {165, 154, 143, 150, 160, 170, 180, 142, 139, 100};
        boolean[] downBend = {false, false, false, false, false, true, true, false, true, false};
        for (int i = 0; i < widths.length; i++) {
            first.setWidth(widths[i]);
            assertEquals("width " + widths[i], downBend[i], terrain.isDownBendAt(10));
        }
        // With the first tile at width 170, the answer switches between x 170 and 171, matching
        // the tile's width.
        first.setWidth(170);
        assertTrue(terrain.isDownBendAt(170));
        assertFalse(terrain.isDownBendAt(171));

        // The plain first tile is moved to x 400 and the second becomes a down-bend. The test
        // expects the down-bend to answer at 333 and at 10, but not at 334, where the tile further
        // right takes over.
        first.setWidth(154);
        first.setX(400);
        second.setWidth(180);
        assertTrue(terrain.isDownBendAt(333));
        assertFalse(terrain.isDownBendAt(334));
        assertTrue(terrain.isDownBendAt(10));
    }

    @Test
    public void eachRecycledTileStartsInTheLaneTheLastOneEnded() {
        Map<Integer, String> lanes = new HashMap<>();
        // Each entry is a width followed by the lane it starts in and the lane it ends in (T, M or
        // B). For example, 150MT starts in M and ends in T.
        String[] paths = {"165TT", "154MM", "143BB", "150MT", "160BM", "170TM", "180MB", "142BT", "139TB"};
        for (String path : paths) lanes.put(Integer.valueOf(path.substring(0, 3)), path.substring(3));
        Obstacle[] grounds = {terrain.getFirstGround(), terrain.getSecondGround()};
        // A ground counts as recycled when its x grows between frames, since tiles otherwise only
        // move left.
        float[] lastX = {grounds[0].getX(), grounds[1].getX()};
        // The chain starts in the middle lane, so the first recycled tile must start with M.
        char lane = 'M';
        int recycled = 0;
        // 3600 steps of 1/60 s cover one minute of scrolling.
        for (int frame = 0; frame < 3600; frame++) {
            terrain.update(1 / 60f);
            for (int g = 0; g < 2; g++) {
                if (grounds[g].getX() > lastX[g]) {
                    // A recycled width missing from the table yields null, and the next line then
                    // fails with an exception. So every recycled width must be one of the nine
                    // listed.
                    String path = lanes.get(grounds[g].getWidth());
                    assertEquals(lane, path.charAt(0));
                    lane = path.charAt(1);
                    recycled++;
                    // Vertices are stored as x, y pairs, so stepping by 2 reads only x values. The
                    // largest must equal the tile's width, meaning the front collision outline
                    // matches the new tile.
                    float[] shape = (g == 0 ? terrain.getFirstGroundFront() : terrain.getSecondGroundFront()).getVertices();
                    float right = 0;
                    for (int v = 0; v < shape.length; v += 2) right = Math.max(right, shape[v]);
                    assertEquals(grounds[g].getWidth(), right, 0);
                }
                lastX[g] = grounds[g].getX();
            }
        }
        // More than ten recycles means the lane chain was checked across many tiles, not just one
        // or two.
        assertTrue(recycled > 10);
    }

    @Test
    public void pillarHeightsFallInsideTheirLanesBand() {
        // Each pair is a plain tile's width and its lane's reference height: 165 gives 120 - 56 =
        // 64, 154 gives 120, and 143 gives 120 + 55 = 175.
        int[][] plainTiles = {{165, 120 - Math.round(47 * scale)}, {154, 120}, {143, 120 + Math.round(46 * scale)}};
        for (int[] tile : plainTiles) {
            for (int i = 0; i < 20; i++) {
                // For each width, the terrain is reset twenty times and the first pipe is placed
                // by one quarter-second update each time.
                terrain.reset();
                terrain.getFirstGround().setWidth(tile[0]);
                terrain.getSecondGround().setWidth(tile[0]);
                terrain.update(0.25f);
                int height = terrain.getPipeOne().getHeight();
                // The allowed band runs from the reference minus 39 to the reference minus 8. For
                // width 154 that is 81 to 112.
                assertTrue("width " + tile[0] + " height " + height,
                        height >= tile[1] - Math.round(33 * scale) && height <= tile[1] - Math.round(7 * scale));
            }
        }
        terrain.reset();
        terrain.getFirstGround().setWidth(150);
        // The 150 tile placed at x 108 is expected to give one exact height, 120 - 24 = 96, rather
        // than a band.
        terrain.getFirstGround().setX(108);
        terrain.update(0.25f);
        assertEquals(120 - Math.round(20 * scale), terrain.getPipeOne().getHeight());
    }

    @Test
    public void frontAndBackGroundCollideAlongEveryEdgeOfTheirStrips() {
        Runner bird = world.getBird();
        // The front ground starts being hit between y 57 and 58. At 100 neither strip is hit, and
        // at 170 only the back one is.
        assertFalse(hits(bird, 57, true));
        assertTrue(hits(bird, 58, true));
        assertFalse(hits(bird, 100, true) || hits(bird, 100, false));
        assertTrue(hits(bird, 170, false));
        assertFalse(hits(bird, 170, true));
    }

    /**
     * Places the bird at height y with reset, then runs one zero-length update before asking the
     * terrain about the chosen strip.
     */
    private boolean hits(Runner bird, int y, boolean front) {
        bird.reset(y);
        bird.update(0);
        return front ? terrain.hitsFrontGround(bird) : terrain.hitsBackGround(bird);
    }
}
