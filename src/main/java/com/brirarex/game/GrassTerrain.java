/*
 * Builds an endless strip of grass ground from two tiles that take turns moving ahead of each
 * other, plus three pillars spaced 49 units apart. The tiles and pillars are given a scroll speed
 * of -60, the same rate scrollPolygons moves the collision outlines. Each frame, update moves
 * everything and sends a tile or pillar that has left the screen to the right of its partner. It
 * also gives a pillar a random height the first time it crosses x 137.2. A tile's width is its
 * identity: classifyTile maps width to a TileType, which selects both the outline in getTileShape
 * and the height curve in tileY. The runner's circle is tested against those outlines and the
 * pillars, and points go to the World listener.
 */
package com.brirarex.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.brirarex.helpers.Assets;
import com.brirarex.score.World;

import java.util.Random;

/**
 * The constructor reads Gdx.graphics and Assets regions, so both must be ready before an instance
 * is created.
 */
public class GrassTerrain {

    /**
     * Records the lane the most recently picked tile was assigned; pickNextTile reads it to choose
     * among three tiles and then overwrites it.
     */
    public enum Lane {TOP, MIDDLE, BOTTOM}

    /**
     * One constant per ground tile shape; classifyTile derives it from a tile's width, and both
     * getTileShape and tileY switch on it.
     */
    public enum TileType {
        PLAIN_GRASS_TOP,
        PLAIN_GRASS_MIDDLE,
        PLAIN_GRASS_BOTTOM,
        SMALL_BEND_UP_MIDDLE,
        SMALL_BEND_UP_BOTTOM,
        SMALL_BEND_DOWN_TOP,
        SMALL_BEND_DOWN_MIDDLE,
        lONG_BEND_DOWN,
        LONG_BEND_UP
    }

    /**
     * Each back outline uses the x values of its front outline, with y moved 91 units further
     * (front y 10, 56, 102 become 101, 147, 193).
     */
    private float[] backPlainGrassBottom;
    private float[] backSmallBendUpMiddle;
    private float[] backSmallBendUpBottom;
    private float[] backSmallBendDownTop;
    private float[] backSmallBendDownMiddle;
    private float[] backLongBendUp;
    private float[] backLongBendDown;
    /**
     * Set once a pillar has received a height on its current pass, so update calls pickGroundY at
     * most once per pass; cleared when the pillar is recycled.
     */
    private boolean firstPipeRandomized;
    private boolean secondPipeRandomized;
    private boolean thirdPipeRandomized;




    /**
     * Texture for firstGround (bottomGroundRegion is for secondGround); each tile's width is taken
     * from its region, so the region decides the tile type.
     */
    public TextureRegion topGroundRegion;
    public TextureRegion bottomGroundRegion;
    private Obstacle firstGround;
    private Obstacle secondGround;
    /**
     * Front outlines are strips one unit thick, stored as x,y pairs in tile-local units; the
     * largest x in each array equals the width classifyTile maps to that type.
     */
    private float[] frontPlainGrassTop;
    private float[] frontPlainGrassMiddle;
    private float[] frontPlainGrassBottom;
    private float[] frontSmallBendUpMiddle;
    private float[] frontSmallBendUpBottom;
    private float[] frontSmallBendDownTop;
    private float[] frontSmallBendDownMiddle;
    private float[] frontLongBendUp;
    private float[] frontLongBendDown;
    private float[] backPlainGrassTop;
    private float[] backPlainGrassMiddle;
    private World listener;
    private float viewHeight;
    /**
     * Middle lane line at viewHeight minus 45; the top and bottom lane lines are groundBaseY minus
     * 47 and plus 46 scaled units.
     */
    private float groundBaseY;
    /**
     * When true, scrollPolygons leaves the outlines where they are; the ground obstacles still
     * move through their own update.
     */
    private boolean stopped;
    private Lane lane;
    /**
     * Vertical factor applied to the outline polygons and to every height offset computed in tileY
     * and its helpers.
     */
    float scale;




    /**
     * Collision outlines for the two tiles; rebuilt from the tile shapes whenever a tile changes
     * and translated along with the tiles between changes.
     */
    private Polygon firstGroundFront;
    private Polygon firstGroundBack;
    private Polygon secondGroundFront;
    private Polygon secondGroundBack;

    private Pillar pipeOne;
    private Pillar pipeTwo;
    private Pillar pipeThree;

    /**
     * Order matters: the polygons and shape arrays must exist before setupGround, which classifies
     * the tiles made by createGround and loads their outlines; positionGrounds then moves the
     * outlines to the tiles' x.
     */
    public GrassTerrain(World listener, float viewHeight) {
        this.listener = listener;
        this.viewHeight = viewHeight;
        groundBaseY = viewHeight - 45;
        stopped = false;
        lane = Lane.MIDDLE;
        float baseWidth = Gdx.graphics.getWidth();
        float scaledWidth  = Gdx.graphics.getHeight() / (baseWidth / 136);
        // Worked number: if getWidth() returns 272 and getHeight() returns 408, scaledWidth is 408 / (272 / 136)
        // = 204 and scale is 1.0.
        scale = scaledWidth / 204;
        initPolygons();
        initTileShapes();
        resetFlags();
        createGround();
        setupGround();
        positionGrounds();


        // Pillars start at x 150, and each one after that begins 49 units past the previous
        // pillar's right edge; update keeps this spacing when it recycles them.
        pipeOne = new Pillar(150, 0, 20, 60, -60, viewHeight);
        pipeTwo = new Pillar(pipeOne.getRight() + 49, 0, 20, 70, -60, viewHeight);
        pipeThree = new Pillar(pipeTwo.getRight() + 49, 0, 20, 60, -60, viewHeight);


    }

    private void initPolygons() {
        firstGroundFront = new Polygon();
        firstGroundBack = new Polygon();
        secondGroundFront = new Polygon();
        secondGroundBack = new Polygon();
    }
    /**
     * Only y is scaled, so outline x values keep matching the tile widths.
     */
    private void scaleFirstGround() {
        firstGroundFront.setScale(1, scale);
        firstGroundBack.setScale(1, scale);
    }

    private void scaleSecondGround() {
        secondGroundFront.setScale(1, scale);
        secondGroundBack.setScale(1, scale);
    }


    private void resetFlags() {
        firstPipeRandomized = false;
        secondPipeRandomized = false;
        thirdPipeRandomized = false;

    }

    /**
     * Both starting tiles use backgroundSix; secondGround starts one unit before firstGround's
     * right edge, so the two overlap by one unit.
     */
    private void createGround() {
        topGroundRegion = Assets.backgroundSix;
        firstGround = new Obstacle(0, 0, topGroundRegion.getRegionWidth(), topGroundRegion.getRegionHeight(), -60);
        bottomGroundRegion = Assets.backgroundSix;
        secondGround = new Obstacle(firstGround.getRight() - 1, 0, bottomGroundRegion.getRegionWidth(), bottomGroundRegion.getRegionHeight(), -60);
    }

    /**
     * Needs createGround and initTileShapes to have run; it also clears stopped.
     */
    private void setupGround() {
        updateFirstGround();
        updateSecondGround();
        setStopped(false);
    }

    /**
     * Rebuilds both outlines from firstGround's current width, then reapplies the y scale.
     */
    private void updateFirstGround() {
        firstGroundFront.setVertices(getTileShape(firstGround, true));
        firstGroundBack.setVertices(getTileShape(firstGround, false));
        scaleFirstGround();
    }

    private void updateSecondGround() {
        secondGroundFront.setVertices(getTileShape(secondGround, true));
        secondGroundBack.setVertices(getTileShape(secondGround, false));
        scaleSecondGround();
    }

    private void positionGrounds() {
        positionFirstGround();
        positionSecondGround();
    }

    /**
     * Outlines keep y 0 and only follow the tile's x; their vertical placement comes from the
     * vertex values and scale.
     */
    private void positionFirstGround() {
        firstGroundFront.setPosition(firstGround.getX(), 0);
        firstGroundBack.setPosition(firstGround.getX(), 0);
    }

    private void positionSecondGround() {
        secondGroundFront.setPosition(secondGround.getX(), 0);
        secondGroundBack.setPosition(secondGround.getX(), 0);
    }

    /**
     * Moves the outlines at -60 units per second, the speed given to the ground obstacles, so
     * outlines and tiles stay together between recycles.
     */
    private void scrollPolygons(float delta) {
        if (!stopped) {
            firstGroundFront.translate(-60 * delta, 0);
            firstGroundBack.translate(-60 * delta, 0);
            secondGroundFront.translate(-60 * delta, 0);
            secondGroundBack.translate(-60 * delta, 0);
        }
    }

    /**
     * Bend shapes follow one lane line, then a diagonal, then the next lane, and come back along
     * the underside; for example, frontSmallBendUpMiddle stays at y 56 until x 60, rises to y 11
     * by x 106, then runs flat to x 150.
     */
    private void initTileShapes() {
        frontPlainGrassTop = new float[]{0, 10, 0, 11, 165, 11, 165, 10};
        frontPlainGrassMiddle = new float[]{0, 56, 0, 57, 154, 57, 154, 56};
        frontPlainGrassBottom = new float[]{0, 102, 0, 103, 143, 103, 143, 102};
        frontSmallBendUpMiddle = new float[]{0, 56, 0, 57, 60, 57, 106, 11, 150, 11, 150, 10, 107, 10, 61, 56};
        frontSmallBendUpBottom = new float[]{0, 102, 0, 103, 61, 103, 107, 57, 160, 57, 160, 56, 108, 56, 62, 102};
        frontSmallBendDownTop = new float[]{0, 10, 0, 11, 50, 11, 96, 57, 170, 57, 170, 56, 96, 56, 50, 10};
        frontSmallBendDownMiddle = new float[]{0, 56, 0, 57, 80, 57, 126, 103, 180, 103, 180, 102, 126, 102, 80, 56};
        frontLongBendUp = new float[]{0, 102, 0, 103, 30, 103, 122, 11, 142, 11, 142, 10, 123, 10, 31, 102};
        frontLongBendDown = new float[]{0, 10, 0, 11, 24, 11, 116, 103, 139, 103, 139, 102, 116, 102, 24, 10};

        backPlainGrassTop = new float[]{0, 101, 0, 102, 165, 102, 165, 101};
        backPlainGrassMiddle = new float[]{0, 147, 0, 148, 154, 148, 154, 147};
        backPlainGrassBottom = new float[]{0, 193, 0, 194, 143, 194, 143, 193};
        backSmallBendUpMiddle = new float[]{0, 147, 0, 148, 62, 148, 107, 102, 150, 102, 150, 101, 108, 101, 62, 147};
        backSmallBendUpBottom = new float[]{0, 193, 0, 194, 62, 194, 108, 148, 160, 148, 160, 147, 108, 147, 62, 193};
        backSmallBendDownTop = new float[]{0, 101, 0, 102, 49, 102, 95, 148, 170, 148, 170, 147, 96, 147, 50, 101};
        backSmallBendDownMiddle = new float[]{0, 147, 0, 148, 79, 148, 125, 194, 180, 194, 180, 193, 126, 193, 80, 147};
        backLongBendUp = new float[]{0, 193, 0, 194, 31, 194, 123, 102, 142, 102, 141, 101, 123, 101, 31, 193};
        backLongBendDown = new float[]{0, 101, 0, 102, 23, 102, 115, 194, 139, 194, 139, 193, 116, 193, 24, 101};
    }
    /**
     * Returns the stored array for the tile's type. Every TileType has a case in both switches, so
     * the empty starting array is never returned for an enum value.
     */
    private float[] getTileShape(Obstacle obstacle, boolean front) {
        float[] shape = new float[0];
        TileType type = classifyTile(obstacle);
        if (front) {
            switch (type) {
                case PLAIN_GRASS_TOP: shape = frontPlainGrassTop; break;
                case PLAIN_GRASS_MIDDLE: shape = frontPlainGrassMiddle; break;
                case PLAIN_GRASS_BOTTOM: shape = frontPlainGrassBottom; break;
                case SMALL_BEND_UP_MIDDLE: shape = frontSmallBendUpMiddle; break;
                case SMALL_BEND_UP_BOTTOM: shape = frontSmallBendUpBottom; break;
                case SMALL_BEND_DOWN_TOP: shape = frontSmallBendDownTop; break;
                case SMALL_BEND_DOWN_MIDDLE: shape = frontSmallBendDownMiddle; break;
                case LONG_BEND_UP: shape = frontLongBendUp; break;
                case lONG_BEND_DOWN: shape = frontLongBendDown; break;
            }
        } else {
            switch (type) {
                case PLAIN_GRASS_TOP: shape = backPlainGrassTop; break;
                case PLAIN_GRASS_MIDDLE: shape = backPlainGrassMiddle; break;
                case PLAIN_GRASS_BOTTOM: shape = backPlainGrassBottom; break;
                case SMALL_BEND_UP_MIDDLE: shape = backSmallBendUpMiddle; break;
                case SMALL_BEND_UP_BOTTOM: shape = backSmallBendUpBottom; break;
                case SMALL_BEND_DOWN_TOP: shape = backSmallBendDownTop; break;
                case SMALL_BEND_DOWN_MIDDLE: shape = backSmallBendDownMiddle; break;
                case LONG_BEND_UP: shape = backLongBendUp; break;
                case lONG_BEND_DOWN: shape = backLongBendDown; break;
            }
        }
        return shape;
    }

    /**
     * Moves only the ground. An off-screen tile is replaced by a new backgroundSix obstacle
     * starting one unit before its partner's right edge, and its outlines are moved there. Because
     * of the else-if, at most one tile is replaced per call.
     */
    public void scroll(float delta) {

        firstGround.update(delta);
        secondGround.update(delta);
        scrollPolygons(delta);

        if (firstGround.isOffScreen()) {
            topGroundRegion = Assets.backgroundSix;
            firstGround = new Obstacle(secondGround.getRight() - 1, 0, topGroundRegion.getRegionWidth(), topGroundRegion.getRegionHeight(), -60);
            positionFirstGround();
        } else if (secondGround.isOffScreen()) {
            bottomGroundRegion = Assets.backgroundSix;
            secondGround = new Obstacle(firstGround.getRight() - 1, 0, bottomGroundRegion.getRegionWidth(), bottomGroundRegion.getRegionHeight(), -60);
            positionSecondGround();
        }
    }


    /**
     * Reuses the existing obstacle: its size comes from a randomly picked tile, and it is placed
     * one unit before secondGround's right edge.
     */
    private void recycleFirstGround() {
        topGroundRegion = pickNextTile();
        firstGround.setWidth(topGroundRegion.getRegionWidth());
        firstGround.setHeight(topGroundRegion.getRegionHeight());
        firstGround.setY(0);
        firstGround.setX(secondGround.getRight() - 1);
    }

    private void recycleSecondGround() {
        bottomGroundRegion = pickNextTile();
        secondGround.setWidth(bottomGroundRegion.getRegionWidth());
        secondGround.setHeight(bottomGroundRegion.getRegionHeight());
        secondGround.setY(0);
        secondGround.setX(firstGround.getRight() - 1);
    }

    public void update(float delta) {
        firstGround.update(delta);
        secondGround.update(delta);
        scrollPolygons(delta);

        pipeOne.update(delta);
        pipeTwo.update(delta);
        pipeThree.update(delta);

        // At most one pillar is recycled per frame. It goes 49 units past the pillar ahead of it
        // in the cycle (one after three, two after one, three after two), and its flag is cleared
        // so it gets a new height.
        if (pipeOne.isOffScreen()) {
            pipeOne.setX(pipeThree.getRight() + 49);
            firstPipeRandomized = false;

        } else if (pipeTwo.isOffScreen()) {
            pipeTwo.setX(pipeOne.getRight() + 49);
            secondPipeRandomized = false;

        } else if (pipeThree.isOffScreen()) {
            pipeThree.setX(pipeTwo.getRight() + 49);
            thirdPipeRandomized = false;

        }

        // Recycling must happen before rebuilding, because updateFirstGround classifies the tile
        // by its new width; positioning comes last and moves the rebuilt outlines onto the tile.
        if (firstGround.isOffScreen()) {
            recycleFirstGround();
            updateFirstGround();
            positionFirstGround();
        } else if (secondGround.isOffScreen()) {
            recycleSecondGround();
            updateSecondGround();
            positionSecondGround();
        }

        /* Pick a new height for each pipe once it scrolls past x = 137.2. */

        if (pipeOne.getX() < 137.2f && !firstPipeRandomized) {
            // The height is taken from the ground under the pillar's right edge as it crosses; the
            // flag stops it from being rerolled on every frame.
            pipeOne.setOffsetY(pickGroundY(pipeOne.getRight()));
            firstPipeRandomized = true;
        }

        if (pipeTwo.getX() < 137.2f && !secondPipeRandomized) {
            pipeTwo.setOffsetY(pickGroundY(pipeTwo.getRight()));
            secondPipeRandomized = true;
        }

        if (pipeThree.getX() < 137.2f && !thirdPipeRandomized) {
            pipeThree.setOffsetY(pickGroundY(pipeThree.getRight()));
            thirdPipeRandomized = true;
        }
    }

    /**
     * Calls reset on both tiles and all three pillars and sets stopped, which freezes the
     * outlines; reset() or setStopped(false) lets them move again.
     */
    public void stop() {
        firstGround.reset();
        secondGround.reset();
        pipeOne.reset();
        pipeTwo.reset();
        pipeThree.reset();
        stopped = true;
    }

    /**
     * Scores at most one pillar per call. A pillar counts once its horizontal middle is left of
     * the runner's right edge, and is then marked passed; e.g. a pillar at x 100 with width 20
     * counts when the runner's right edge passes 110. The return value reports contact with any
     * pillar, whatever happened with scoring.
     */
    public boolean collidesWithPipes(Runner runner) {

        if (!pipeOne.isPassed() && pipeOne.getX() + pipeOne.getWidth() / 2 < runner.getX() + runner.getWidth()) {
            addScore(1);
            pipeOne.setPassed(true);
            Assets.coinSound.play();
        } else if (!pipeTwo.isPassed() && pipeTwo.getX() + pipeTwo.getWidth() / 2 < runner.getX() + runner.getWidth()) {
            addScore(1);
            pipeTwo.setPassed(true);
            Assets.coinSound.play();
        } else if (!pipeThree.isPassed() && pipeThree.getX() + pipeThree.getWidth() / 2 < runner.getX() + runner.getWidth()) {
            addScore(1);
            pipeThree.setPassed(true);
            Assets.coinSound.play();
        }
        return pipeOne.collidesWith(runner) || pipeTwo.collidesWith(runner) || pipeThree.collidesWith(runner);

    }

    /**
     * Tests the runner's bounding circle against the back outlines of both tiles.
     */
    public boolean hitsBackGround(Runner runner) {

        return collidesWithPolygon(firstGroundBack, runner.getBounds()) || collidesWithPolygon(secondGroundBack, runner.getBounds());

    }
    /**
     * Same test against the front outlines.
     */
    public boolean hitsFrontGround(Runner runner) {

        return  collidesWithPolygon(firstGroundFront, runner.getBounds()) || collidesWithPolygon(secondGroundFront, runner.getBounds());

    }
    /**
     * Walks every edge of the transformed outline, starting with the closing edge from the last
     * vertex to the first, and returns at the first edge the circle touches.
     * Intersector.intersectSegmentCircle takes the squared radius. An outline with no vertices
     * gives false.
     */
    private boolean collidesWithPolygon(Polygon polygon, Circle runnerBounds) {
        boolean collision = false;
        float[] vertices = polygon.getTransformedVertices();
        Vector2 center = new Vector2(runnerBounds.x, runnerBounds.y);
        float squareRadius = runnerBounds.radius * runnerBounds.radius;
        for (int i = 0; i < vertices.length; i += 2) {
            if (i == 0) {
                collision = Intersector.intersectSegmentCircle(new Vector2(vertices[vertices.length - 2],
                        vertices[vertices.length - 1]), new Vector2(vertices[i], vertices[i + 1]), center,
                        squareRadius);
                if (collision) return true;
            } else {
                collision = Intersector.intersectSegmentCircle(new Vector2(vertices[i - 2],
                        vertices[i - 1]), new Vector2(vertices[i], vertices[i + 1]), center,
                        squareRadius);
                if (collision) return true;
            }
        }
        return collision;
    }


    /**
     * Picks one of three tiles with equal odds for the current lane and sets lane to the lane
     * assigned to that tile; e.g. from MIDDLE, choice 2 gives backgroundEight and lane TOP. A new
     * Random is created on each call.
     */
    private TextureRegion pickNextTile() {
        TextureRegion tile = Assets.backgroundSix;
        Random rng = new Random();
        int choice = rng.nextInt(3) + 1;
        switch (lane) {
            case TOP:
                switch (choice) {
                    case 1: tile = Assets.backgroundFive; lane = Lane.TOP; break;
                    case 2: tile = Assets.backgroundTen; lane = Lane.MIDDLE; break;
                    case 3: tile = Assets.backgroundThirteen; lane = Lane.BOTTOM; break;
                }
                break;
            case MIDDLE:
                switch (choice) {
                    case 1: tile = Assets.backgroundSix; lane = Lane.MIDDLE; break;
                    case 2: tile = Assets.backgroundEight; lane = Lane.TOP; break;
                    case 3: tile = Assets.backgroundEleven; lane = Lane.BOTTOM; break;
                }
                break;
            case BOTTOM:
                switch (choice) {
                    case 1: tile = Assets.backgroundSeven; lane = Lane.BOTTOM; break;
                    case 2: tile = Assets.backgroundNine; lane = Lane.MIDDLE; break;
                    case 3: tile = Assets.backgroundTwelve; lane = Lane.TOP; break;
                }
                break;
        }
        return tile;
    }

    /**
     * Worked number: with firstGround at x 0 (right 165) and secondGround at x 164 (right 318), a
     * right edge of 200 gives edgeX 177 and x 188. That falls on secondGround, so the offset is
     * 188 - 164 = 24 and its PLAIN_GRASS_MIDDLE type yields a random middle-lane height.
     */
    private int pickGroundY(float x) {
        // The tile is chosen 23 units left of the pipe's right edge, the offset is taken 12 units left of it.
        float edgeX = x - 23;
        x = x - 12;
        int offset = 0;
        TileType type;
        // The tile with the larger right edge is the one further along; edgeX counts as on it only
        // when it lies strictly between the other tile's right edge and its own. Otherwise the
        // other tile is used.
        if (firstGround.getRight() > secondGround.getRight()) {
            if (edgeX > secondGround.getRight() && edgeX < firstGround.getRight()) {
                type = classifyTile(firstGround);
                offset = Math.round(x) - Math.round(firstGround.getX());
            } else {
                type = classifyTile(secondGround);
                offset = Math.round(x) - Math.round(secondGround.getX());
            }
        } else {
            if (edgeX > firstGround.getRight() && edgeX < secondGround.getRight()) {
                type = classifyTile(secondGround);
                offset = Math.round(x) - Math.round(secondGround.getX());

            } else {
                type = classifyTile(firstGround);
                offset = Math.round(x) - Math.round(firstGround.getX());

            }
        }
        return tileY(type, offset);
    }

    /**
     * Uses the same tile selection as pickGroundY, but with x directly and no offset; true when
     * that tile is one of the three down-bend types.
     */
    public boolean isDownBendAt(float x) {
        TileType type;
        if (firstGround.getRight() > secondGround.getRight()) {
            if (x > secondGround.getRight() && x < firstGround.getRight()) {
                type = classifyTile(firstGround);
            } else {
                type = classifyTile(secondGround);
            }
        } else {
            if (x > firstGround.getRight() && x < secondGround.getRight()) {
                type = classifyTile(secondGround);
            } else {
                type = classifyTile(firstGround);
            }
        }
        if (type == TileType.SMALL_BEND_DOWN_MIDDLE || type == TileType.SMALL_BEND_DOWN_TOP || type == TileType.lONG_BEND_DOWN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The type comes only from width, so each tile texture needs a width listed here; any other
     * width falls back to PLAIN_GRASS_TOP.
     */
    private TileType classifyTile(Obstacle ground) {
        TileType type = TileType.PLAIN_GRASS_TOP;
        switch (ground.getWidth()) {
            case 165: type = TileType.PLAIN_GRASS_TOP; break;
            case 154: type = TileType.PLAIN_GRASS_MIDDLE; break;
            case 143: type = TileType.PLAIN_GRASS_BOTTOM; break;
            case 150: type = TileType.SMALL_BEND_UP_MIDDLE; break;
            case 160: type = TileType.SMALL_BEND_UP_BOTTOM; break;
            case 170: type = TileType.SMALL_BEND_DOWN_TOP; break;
            case 180: type = TileType.SMALL_BEND_DOWN_MIDDLE; break;
            case 142: type = TileType.LONG_BEND_UP; break;
            case 139: type = TileType.lONG_BEND_DOWN; break;
        }
        return type;


    }



    /**
     * Plain types ignore offset and return a random height in their lane; bend types use offset to
     * follow the slope of the tile.
     */
    private int tileY(TileType type, int offset) {
        int y = 0;
        switch (type) {
            case PLAIN_GRASS_TOP: y = plainGrassTopY(); break;
            case PLAIN_GRASS_MIDDLE: y = plainGrassMiddleY(); break;
            case PLAIN_GRASS_BOTTOM: y = plainGrassBottomY(); break;
            case SMALL_BEND_UP_MIDDLE: y = smallBendUpMiddleY(offset); break;
            case SMALL_BEND_UP_BOTTOM: y = smallBendUpBottomY(offset); break;
            case SMALL_BEND_DOWN_TOP: y = smallBendDownTopY(offset); break;
            case SMALL_BEND_DOWN_MIDDLE: y = smallBendDownMiddleY(offset); break;
            case LONG_BEND_UP: y = longBendUpY(offset); break;
            case lONG_BEND_DOWN: y = longBendDownY(offset); break;

        }
        return y;
    }

    /**
     * The top lane line is groundBaseY minus 47 scaled units; the result is random between 33 and
     * 7 scaled units less than that line.
     */
    private int plainGrassTopY() {
        int y = Math.round(groundBaseY) - Math.round(47 * scale);
        return pickRandomGapY(y - Math.round(7 * scale), y - Math.round(33 * scale));
    }

    /**
     * With groundBaseY 159 and scale 1, this returns a value from 126 to 152.
     */
    private int plainGrassMiddleY() {
        int y = Math.round(groundBaseY);
        return pickRandomGapY(y - Math.round(7 * scale), y - Math.round(33 * scale));
    }

    private int plainGrassBottomY() {
        int y = Math.round(groundBaseY) + Math.round(46 * scale);
        return pickRandomGapY(y - Math.round(7 * scale), y - Math.round(33 * scale));
    }

    /**
     * Offset is measured from the tile's left edge, and branches are tested in order, so a
     * boundary value takes the first branch it matches. The bend range 62 to 107 matches the
     * diagonal x span in the bend outlines. The straight stretches on either side give a fixed
     * height of their lane line minus 20 scaled units instead of a random one.
     */
    private int smallBendUpBottomY(int offset) {
        int y = 0;
        if (offset < 38) {
            // Plain grass bottom tile.
            y = plainGrassBottomY();
        } else if (offset >= 38 && offset <= 62) {
            // Straight section of small bend up-bottom tile.
            y = Math.round(groundBaseY) + Math.round(46 * scale);
            y = adjustTopY(y);
        } else if (offset > 62 && offset < 107) {
            // Bend section of small bend up bottom tile.
            y = Math.round(groundBaseY) + Math.round(46 * scale);
            y = interpolateBendY(62, offset, y, true);
        } else if (offset >= 107 && offset <= 131) {
            // Straight section of small bend up middle tile.
            y = Math.round(groundBaseY);
            y = adjustTopY(y);
        } else {
            // Plain grass middle tile.
            y = plainGrassMiddleY();
        }
        return y;
    }

    /**
     * With groundBaseY 159 and scale 1, offset 50 gives the fixed 139, and offset 80 falls in the
     * bend: 159 - 19 - 20 = 120.
     */
    private int smallBendUpMiddleY(int offset) {
        int y = 0;
        if (offset <= 37) {
            // Plain grass middle tile.
            y = plainGrassMiddleY();
        } else if (offset >= 37 && offset <= 61) {
            // Straight section of small bend up-middle tile.
            y = Math.round(groundBaseY);
            y = adjustTopY(y);
        } else if (offset > 61 && offset < 106) {
            // Bend section of small bend up middle tile.
            y = Math.round(groundBaseY);
            y = interpolateBendY(61, offset, y, true);
        } else if (offset >= 106 && offset <= 130) {
            // Straight section of plain grass top tile.
            y = Math.round(groundBaseY) - Math.round(47 * scale);
            y = adjustTopY(y);
        } else {
            // Plain grass top tile.
            y = plainGrassTopY();
        }
        return y;
    }

    /**
     * The diagonal runs from offset 50 to 95, adding one scaled unit of y per unit of offset,
     * going from the top lane line to the middle one.
     */
    private int smallBendDownTopY(int offset) {
        int y = 0;
        if (offset <= 26) {
            // Plain grass top tile.
            y = plainGrassTopY();
        } else if (offset >= 26 && offset <= 50) {
            // Straight section of small bend down top tile.
            y = Math.round(groundBaseY) - Math.round(47 * scale);
            y = adjustTopY(y);
        } else if (offset > 50 && offset < 95) {
            // Bend section of small bend down top tile.
            y = Math.round(groundBaseY) - Math.round(47 * scale);
            y = interpolateBendY(50, offset, y, false);
        } else if (offset >= 95 && offset <= 119) {
            // Straight section of small bend down middle tile.
            y = Math.round(groundBaseY);
            y = adjustTopY(y);
        } else {
            // Plain grass middle tile.
            y = plainGrassMiddleY();
        }
        return y;
    }

    /**
     * Same layout over offsets 56 to 149, going from the middle lane line to the bottom one.
     */
    private int smallBendDownMiddleY(int offset) {
        int y = 0;
        if (offset <= 56) {
            // Plain grass middle tile.
            y = plainGrassMiddleY();
        } else if (offset >= 56 && offset <= 80) {
            // Straight section of small bend down middle tile.
            y = Math.round(groundBaseY);
            y = adjustTopY(y);
        } else if (offset > 80 && offset < 125) {
            // Bend section of small bend down middle tile.
            y = Math.round(groundBaseY);
            y = interpolateBendY(80, offset, y, false);
        } else if (offset >= 125 && offset <= 149) {
            // Straight section of little bend down bottom tile.
            y = Math.round(groundBaseY) + Math.round(46 * scale);
            y = adjustTopY(y);
        } else {
            // Plain grass bottom tile.
            y = plainGrassBottomY();
        }
        return y;
    }

    /**
     * The diagonal spans offsets 31 to 122, so the height changes across two lanes, from bottom to
     * top.
     */
    private int longBendUpY(int offset) {
        int y = 0;
        if (offset <= 7) {
            // Plain grass bottom tile.
            y = plainGrassBottomY();
        } else if (offset >= 7 && offset <= 31) {
            // Straight section of plain grass bottom tile.
            y = Math.round(groundBaseY) + Math.round(46 * scale);
            y = adjustTopY(y);
        } else if (offset > 31 && offset < 122) {
            // Bend section of long bend up tile.
            y = Math.round(groundBaseY) + Math.round(46 * scale);
            y = interpolateBendY(31, offset, y, true);
        } else if (offset >= 122 && offset <= 146) {
            // Straight section of plain grass top tile.
            y = Math.round(groundBaseY) - Math.round(47 * scale);
            y = adjustTopY(y);
        } else {
            // Plain grass top tile.
            y = plainGrassTopY();
        }
        return y;
    }

    /**
     * Offsets of 0 or less use the random top-lane height; the diagonal spans 24 to 115, from the
     * top lane to the bottom lane.
     */
    private int longBendDownY(int offset) {
        int y = 0;
        if (offset <= 0) {
            // Plain grass top tile.
            y = plainGrassTopY();
        } else if (offset >= 0 && offset <= 24) {
            // Straight section of long bend down tile.
            y = Math.round(groundBaseY) - Math.round(47 * scale);
            y = adjustTopY(y);
        } else if (offset > 24 && offset < 115) {
            // Bend section of long bend down tile.
            y = Math.round(groundBaseY) - Math.round(47 * scale);
            y = interpolateBendY(24, offset, y, false);
        } else if (offset >= 115 && offset <= 139) {
            // Straight section of plain grass bottom tile.
            y = Math.round(groundBaseY) + Math.round(46 * scale);
            y = adjustTopY(y);
        } else {
            // Plain grass bottom tile.
            y = plainGrassBottomY();
        }
        return y;
    }

    /**
     * Shifts y by (var - init) scaled units, subtracting for up bends and adding for down bends,
     * then applies the same 20-unit shift as adjustTopY; e.g. init 50, var 70, y 112, scale 1 and
     * a down bend give 20 + 112 - 20 = 112.
     */
    private int interpolateBendY(int init, int var, int y, boolean up) {
        return up ? y - Math.round((var - init) * scale) - Math.round(20 * scale) :
                Math.round((var - init) * scale) + y - Math.round(20 * scale);
    }

    /**
     * Fixed height used on the straight stretches beside a bend.
     */
    private int adjustTopY(int y) {
        return y - Math.round(20 * scale);
    }
    // Picks one of four bands between maxY and minY at random, then a random value inside it.
    private int pickRandomGapY(int minY, int maxY) {
        Random rng = new Random();
        // Worked number: minY 152 and maxY 126 give bands 126-132, 132-139, 139-145 and 145-152,
        // each chosen with equal odds; band edges are shared, so those values can come from two
        // bands. Every nextInt bound must be positive, which needs minY at least maxY + 19; the
        // plain-grass callers pass a span of 26 at scale 1.
        int bandOneEnd = maxY + 6;
        int bandTwoEnd = maxY + 13;
        int bandThreeEnd = maxY + 19;
        int choice = rng.nextInt(4) + 1;
        switch (choice) {
            case 1: return maxY + rng.nextInt(bandOneEnd - maxY + 1);
            case 2: return bandOneEnd + rng.nextInt(bandTwoEnd - bandOneEnd + 1);
            case 3: return bandTwoEnd + rng.nextInt(bandThreeEnd - bandTwoEnd + 1);
            case 4: return bandThreeEnd + rng.nextInt(minY - bandThreeEnd + 1);
        }
        // Not reached, because choice is always 1 to 4.
        return maxY;
    }

    private void addScore(int increment) {
        listener.addScore(increment);
    }

    public Obstacle getFirstGround() {
        return firstGround;
    }

    public Obstacle getSecondGround() {
        return secondGround;
    }

    public TextureRegion getTopGroundRegion() {
        return topGroundRegion;
    }

    public TextureRegion getBottomGroundRegion() {
        return bottomGroundRegion;
    }





    public Pillar getPipeOne() {
        return pipeOne;
    }

    public Pillar getPipeTwo() {
        return pipeTwo;
    }

    public Pillar getPipeThree() {
        return pipeThree;
    }

    /**
     * Outline polygons that this class translates and rebuilds in place.
     */
    public Polygon getFirstGroundFront() {
        return firstGroundFront;
    }

    public Polygon getFirstGroundBack() {
        return firstGroundBack;
    }

    public Polygon getSecondGroundFront() {
        return secondGroundFront;
    }

    public Polygon getSecondGroundBack() {
        return secondGroundBack;
    }



    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Restores the starting layout: lane goes back to MIDDLE, two new backgroundSix tiles are
     * made, the pillars return to the constructor's spacing and the height flags are cleared.
     * setupGround then rebuilds the outlines and clears stopped, and positionGrounds lines them up
     * with the tiles.
     */
    public void reset() {
        lane = Lane.MIDDLE;

        createGround();

        pipeOne.reposition(150, -60);
        pipeTwo.reposition(pipeOne.getRight() + 49, -60);
        pipeThree.reposition(pipeTwo.getRight() + 49, -60);

        resetFlags();
        setupGround();
        positionGrounds();


    }
}
