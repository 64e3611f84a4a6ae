/*
 * Draws each frame of the bird game's screen with libGDX. It clears to black, then draws the
 * background, three pipe pairs with caps and two ground strips, then a layer picked by the World
 * state (running, ready, menu, or game over/high score), and finally a full-screen colour fade.
 * The constructor takes the bird, terrain and pipes from the World, fonts and regions from Assets,
 * and buttons from the MenuInput that must already be the active input processor, then starts a
 * white fade. render is called once per frame with delta and accumulated runTime. show can restart
 * the fade, and drawFade advances it only while render runs.
 */
package com.brirarex.score;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brirarex.game.GrassTerrain;
import com.brirarex.game.Pillar;
import com.brirarex.game.Runner;
import com.brirarex.helpers.Assets;
import com.brirarex.helpers.MenuInput;
import com.brirarex.property.Alpha;
import com.brirarex.property.AlphaAdapter;
import com.brirarex.ui.TouchButton;

import java.util.List;

public class ScoreRenderer {


    /**
     * Six frames each for the left and right star animations. loadRegions sets them and
     * createAnimations reads them, so they must be assigned first.
     */
    private TextureRegion starRightFrame1;
    private TextureRegion starLeftFrame1;
    private TextureRegion starRightFrame2;
    private TextureRegion starRightFrame3;
    private TextureRegion starRightFrame4;
    private TextureRegion starRightFrame5;
    private TextureRegion starRightFrame6;
    private TextureRegion starLeftFrame2;
    private TextureRegion starLeftFrame3;
    private TextureRegion starLeftFrame4;
    private TextureRegion starLeftFrame5;
    private TextureRegion starLeftFrame6;
    private Animation<TextureRegion> rightStarAnimation;
    private Animation<TextureRegion> leftStarAnimation;

    private Runner bird;
    private GrassTerrain layout;
    private Pillar pipeOne;
    private Pillar pipeTwo;
    private Pillar pipeThree;

    private TextureRegion pillarSprite;
    private TextureRegion newBadgeSprite;
    private TextureRegion medalStarSprite;
    private TextureRegion pipeSprite;
    private TextureRegion pipeCapSprite;
    private TextureRegion pipeCapFlippedSprite;
    private TextureRegion readyBanner;
    private TextureRegion medalPanelSprite;

    private BitmapFont titleFont;
    private BitmapFont titleShadowFont;
    private BitmapFont scoreFont;
    private BitmapFont scoreShadowFont;
    private BitmapFont messageFont;
    private BitmapFont messageShadowFont;
    private BitmapFont medalNumberFont;


    private String titleText;
    private String readyText;

    /**
     * Taken from the active MenuInput, so the button objects drawn here are the same ones that
     * input processor holds.
     */
    private List<TouchButton> buttons;
    private TouchButton rateButton;

    /**
     * Alpha of the fade overlay, tweened from 1 toward 0 by show and read in drawFade; fadeColor
     * supplies its RGB.
     */
    private Alpha fader = new Alpha();
    private Color fadeColor;
    private World gameState;

    /**
     * Vertical opening between the two segments of each pipe, in camera units. drawPipes and
     * drawPipeCaps both use it, so the caps line up with the bodies.
     */
    private static int pipeGap = 40;
    private int baseY;
    private int screenHeight;
    /**
     * Multiplied by the screen aspect ratio to give pixelScale.
     */
    private double scaleFactor =1.70;

    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    /**
     * Screen width over height times scaleFactor; several text and banner y-offsets are divided by
     * it. A 480x800 screen gives 0.6 * 1.7 = 1.02, so an offset of 45 becomes about 44.1.
     */
    private float pixelScale;

    /**
     * Replaced by each call to show, which drops any fade tween still running on the old manager.
     */
    private TweenManager tweenManager;


    public ScoreRenderer(World gameState, int screenHeight, int baseY) {

        this.gameState = gameState;
        this.baseY = baseY;
        this.screenHeight = screenHeight;
        // The active input processor must already be a MenuInput. Any other type fails this cast,
        // and a null one fails on getButtons.
        MenuInput input = (MenuInput) Gdx.input.getInputProcessor();
        buttons = input.getButtons();
        rateButton = input.getRateButton();

        camera = new OrthographicCamera();
        // y-down view 136 units wide and screenHeight tall. Its horizontal centre, 68, is used
        // below to centre text and panels.
        camera.setToOrtho(true, 136, screenHeight);

        pixelScale = ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight()) * (float) scaleFactor;

        // set up sprite batch and shape renderer
        batch = new SpriteBatch();
        // Both renderers share this matrix, set once here; this class never updates the camera
        // afterwards.
        batch.setProjectionMatrix(camera.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);

        bindSources();

        // Order matters: createAnimations builds its arrays from the frames loadRegions assigns,
        // and bindSources must run before any draw reads the pipes.
        loadRegions();

        createAnimations();

        // Must exist before show, which writes into it.
        fadeColor = new Color();

        // Starts the screen under a white overlay at full alpha that fades out over half a second.
        show(255, 255, 255, 0.5f);
    }

    private void bindSources() {

        // Only references are cached; positions and sizes are read from these objects on every
        // draw call.
        bird = gameState.getBird();
        layout = gameState.getObstacles();
        pipeOne = layout.getPipeOne();
        pipeTwo = layout.getPipeTwo();
        pipeThree = layout.getPipeThree();

    }

    private void loadRegions() {


        titleText = "TeeterBird";
        readyText = "GetReady!";
        pipeCapSprite = Assets.pipeCap;
        pipeCapFlippedSprite = Assets.pipeCapFlipped;
        pipeSprite = Assets.pipeBody;
        pillarSprite = Assets.scorePanel;
        readyBanner = Assets.getReadyText;
        medalPanelSprite = Assets.gameOverBanner;
        newBadgeSprite = Assets.newBadge;
        medalStarSprite = Assets.scoreIcon13;
        starLeftFrame1 = Assets.scoreIcon7;
        starLeftFrame2 = Assets.scoreIcon8;
        starLeftFrame3 = Assets.scoreIcon9;
        starLeftFrame4 = Assets.scoreIcon10;
        starLeftFrame5 = Assets.scoreIcon11;
        starLeftFrame6 = Assets.scoreIcon12;
        starRightFrame1 = Assets.scoreIcon1;
        starRightFrame2 = Assets.scoreIcon2;
        starRightFrame3 = Assets.scoreIcon3;
        starRightFrame4 = Assets.scoreIcon4;
        starRightFrame5 = Assets.scoreIcon5;
        starRightFrame6 = Assets.scoreIcon6;

        titleFont = Assets.textFontLarge;
        titleShadowFont = Assets.shadowFontLarge;
        scoreFont = Assets.textFont;
        scoreShadowFont = Assets.shadowFont;
        messageFont = Assets.whiteTextFont;
        messageShadowFont = Assets.shadowFontSmall;
        medalNumberFont = Assets.whiteTextFontTiny;
    }


    private void createAnimations() {


        // LOOP_RANDOM picks a random frame at each 0.3 s step instead of cycling in order, so the
        // filled stars change frames irregularly.
        TextureRegion[] starLeftFrames = {starLeftFrame1, starLeftFrame2, starLeftFrame3, starLeftFrame4, starLeftFrame5, starLeftFrame6};
        leftStarAnimation = new Animation<TextureRegion>(0.3f, starLeftFrames);
        leftStarAnimation.setPlayMode(Animation.PlayMode.LOOP_RANDOM);

        TextureRegion[] starRightFrames = {starRightFrame1, starRightFrame2, starRightFrame3, starRightFrame4, starRightFrame5, starRightFrame6};
        rightStarAnimation = new Animation<TextureRegion>(0.3f, starRightFrames);
        rightStarAnimation.setPlayMode(Animation.PlayMode.LOOP_RANDOM);

    }


    private void drawGround() {

        // Each ground piece is drawn at its region's own width, stretched to screenHeight tall, at
        // the position its GrassTerrain object holds.
        batch.draw(layout.getTopGroundRegion(), layout.getFirstGround().getX(), layout.getFirstGround().getY(), layout.getTopGroundRegion().getRegionWidth(), screenHeight);

        batch.draw(layout.getBottomGroundRegion(), layout.getSecondGround().getX(), layout.getSecondGround().getY(), layout.getBottomGroundRegion().getRegionWidth(), screenHeight);


    }


    /**
     * The cap overlaps the last 12 units of a pipe's first segment. The flipped cap starts
     * pipeGap below it, where the second segment begins.
     */
    private void drawPipeCaps() {

        // first pipe caps
        batch.draw(pipeCapSprite, pipeOne.getX() - 2, pipeOne.getY() + pipeOne.getHeight() - 12, 24, 12);
        // Example: y 0 and height 100 put the upper cap from 88 to 100 and the flipped cap from
        // 140 to 152.
        batch.draw(pipeCapFlippedSprite, pipeOne.getX() - 2, pipeOne.getY() + pipeOne.getHeight() + pipeGap, 24, 12);

        // second pipe caps
        batch.draw(pipeCapSprite, pipeTwo.getX() - 2, pipeTwo.getY() + pipeTwo.getHeight() - 12, 24, 12);
        batch.draw(pipeCapFlippedSprite, pipeTwo.getX() - 2, pipeTwo.getY() + pipeTwo.getHeight() + pipeGap, 24, 12);

        // third pipe caps
        batch.draw(pipeCapSprite, pipeThree.getX() - 2, pipeThree.getY() + pipeThree.getHeight() - 12, 24, 12);
        batch.draw(pipeCapFlippedSprite, pipeThree.getX() - 2, pipeThree.getY() + pipeThree.getHeight() + pipeGap, 24, 12);

    }

    private void drawPipes() {
        // First segment runs from y to y + height.
        batch.draw(pipeSprite, pipeOne.getX(), pipeOne.getY(), pipeOne.getWidth(), pipeOne.getHeight());
        // The second segment starts pipeGap after the first ends and is screenHeight - (height +
        // pipeGap) tall. For example, y = 0 and height 100 give a piece from 140 to screenHeight.
        batch.draw(pipeSprite, pipeOne.getX(), pipeOne.getY() + pipeOne.getHeight() + pipeGap, pipeOne.getWidth(), screenHeight - (pipeOne.getHeight() + pipeGap));

        batch.draw(pipeSprite, pipeTwo.getX(), pipeTwo.getY(), pipeTwo.getWidth(), pipeTwo.getHeight());
        batch.draw(pipeSprite, pipeTwo.getX(), pipeTwo.getY() + pipeTwo.getHeight() + pipeGap, pipeTwo.getWidth(), screenHeight - (pipeTwo.getHeight() + pipeGap));

        batch.draw(pipeSprite, pipeThree.getX(), pipeThree.getY(), pipeThree.getWidth(), pipeThree.getHeight());
        batch.draw(pipeSprite, pipeThree.getX(), pipeThree.getY() + pipeThree.getHeight() + pipeGap, pipeThree.getWidth(), screenHeight - (pipeThree.getHeight() + pipeGap));

    }

    private void drawHeadBird(float runTime) {

        // The fixed x of 59 and the 5-unit upward shift keep the menu bird in place horizontally
        // while it follows the bird's y and rotation. The origin at half width and half height
        // rotates it about its centre.
        batch.draw(gameState.getRunnerAnimation().getKeyFrame(runTime), 59,
                bird.getY() - 5,
                bird.getWidth() / 2,
                bird.getHeight() / 2,
                bird.getWidth(),
                bird.getHeight(),
                1,
                1,
                bird.getRotation());

    }

    private void drawBird(float runTime) {

        // A bird that shouldn't flap gets the World's single still frame; otherwise it gets the
        // animation frame for runTime.
        if (bird.shouldntFlap()) {
            batch.draw(gameState.getBirdFrame(), bird.getX(),
                    bird.getY(),
                    bird.getWidth() / 2,
                    bird.getHeight() / 2,
                    bird.getWidth(),
                    bird.getHeight(),
                    1,
                    1,
                    bird.getRotation());
        } else {
            batch.draw(gameState.getRunnerAnimation().getKeyFrame(runTime),
                    bird.getX(),
                    bird.getY(),
                    bird.getWidth() / 2,
                    bird.getHeight() / 2,
                    bird.getWidth(),
                    bird.getHeight(),
                    1,
                    1,
                    bird.getRotation());
        }
    }

    private void drawMenu() {

        // Centring is 68 minus half the measured width, measured separately for each font because
        // the shadow and main fonts may differ in width.
        float offsetShadow = 68 - (new GlyphLayout(titleShadowFont, titleText).width / 2);
        float offset = 68 - (new GlyphLayout(titleFont, titleText).width / 2);
        // The shadow is drawn first and 1 / pixelScale further down, since y grows downward, so
        // the main text lands on top, offset up from it.
        titleShadowFont.draw(batch, titleText, offsetShadow, baseY - (44 / pixelScale));
        titleFont.draw(batch, titleText, offset, baseY - (45 / pixelScale));
        drawButtons();

        // x comes from the region width divided by 5.2, while the drawn size is fixed at 52 by 6.
        // A 104-wide region gives x = 68 - 20 = 48. The banner sits 105 / pixelScale below baseY.
        batch.draw(readyBanner, 68 - (readyBanner.getRegionWidth() / 5.2f), baseY + (105 / pixelScale),
                52,
                6);

    }


    private void drawButtons() {

        for (TouchButton button : buttons) {
            button.draw(batch);
        }
        // The rate button appears only on the menu; on the game-over screen just the list is
        // drawn.
        if (gameState.isMenu()) {
            rateButton.draw(batch);
        }


    }

    private void drawMedals(float runTime, boolean isHighScore) {

        // Integer halves, so an odd size is truncated: a 113-wide panel gives 56 and x = 12. The
        // panel is centred on x 68 and on baseY.
        float medalPositionX = 68 - (medalPanelSprite.getRegionWidth() / 2);
        float medalPositionY = baseY - (medalPanelSprite.getRegionHeight() / 2);

        // Only the panel and hollow stars depend on isScoreShown; the filled stars and labels
        // below have their own flags.
        if (gameState.isScoreShown()) {

            batch.draw(medalPanelSprite, medalPositionX, medalPositionY,
                    medalPanelSprite.getRegionWidth(),
                    medalPanelSprite.getRegionHeight());

                 /* top hollow stars */
            batch.draw(medalStarSprite, medalPositionX + 6, medalPositionY + 14, 15, 15);
            batch.draw(medalStarSprite, medalPositionX + 23, medalPositionY + 14, 15, 15);
            batch.draw(medalStarSprite, medalPositionX + 40, medalPositionY + 14, 15, 15);

                   /* lower hollow stars */
            batch.draw(medalStarSprite, medalPositionX + 6, medalPositionY + 32, 15, 15);
            batch.draw(medalStarSprite, medalPositionX + 23, medalPositionY + 32, 15, 15);
            batch.draw(medalStarSprite, medalPositionX + 40, medalPositionY + 32, 15, 15);
        }

        /* top filled stars */
        if ((gameState.getScore() >= 10) && gameState.isMedal10Shown()) {
            batch.draw(leftStarAnimation.getKeyFrame(runTime), medalPositionX + 6, medalPositionY + 14, 15, 15);
        }
        if (gameState.getScore() >= 20 && gameState.isMedal20Shown()) {
            batch.draw(leftStarAnimation.getKeyFrame(runTime), medalPositionX + 23, medalPositionY + 14, 15, 15);
        }
        if (gameState.getScore() >= 30 && gameState.isMedal30Shown()) {
            batch.draw(leftStarAnimation.getKeyFrame(runTime), medalPositionX + 40, medalPositionY + 14, 15, 15);
        }

        /* lower filled stars */
        if (gameState.getScore() >= 50 && gameState.isMedal50Shown()) {
            batch.draw(rightStarAnimation.getKeyFrame(runTime), medalPositionX + 6, medalPositionY + 32, 15, 15);
        }
        if (gameState.getScore() >= 75 && gameState.isMedal75Shown()) {
            batch.draw(rightStarAnimation.getKeyFrame(runTime), medalPositionX + 23, medalPositionY + 32, 15, 15);
        }
        if (gameState.getScore() >= 100 && gameState.isMedal100Shown()) {
            batch.draw(rightStarAnimation.getKeyFrame(runTime), medalPositionX + 40, medalPositionY + 32, 15, 15);
        }

        if (gameState.isScoreLabelShown()) {
            // Numbers sit right of the stars, with the score on the upper line.
            medalNumberFont.draw(batch, "" + gameState.getScore(), medalPositionX + 66, medalPositionY + 13);
        }
        if (gameState.isBestLabelShown()) {
            // The best score is fetched from Assets on each frame this label is shown.
            medalNumberFont.draw(batch, "" + Assets.loadHighScore(), medalPositionX + 66, medalPositionY + 35);
            // The badge also needs the best label, so it never appears before the best score does.
            if (isHighScore) {
                batch.draw(newBadgeSprite, medalPositionX + 82, medalPositionY + 26, 16, 7);
            }
        }

    }

    private void drawReadyText() {

        float offsetShadow = 68 - (new GlyphLayout(messageShadowFont, readyText).width / 2);
        float offset = 68 - (new GlyphLayout(messageFont, readyText).width / 2);
        // messageFont's colour is shared with drawScoreMessage, so each sets it before drawing.
        // Only the main font is tinted; the shadow keeps its own colour.
        messageFont.setColor(0.4509804f, 0.74509805f, 0.19215687f, 1); // green
        messageShadowFont.draw(batch, readyText, offsetShadow, baseY - (40 / pixelScale));
        messageFont.draw(batch, readyText, offset, baseY - (41 / pixelScale));


    }

    private void drawPillar() {
        // Fixed x 53 and width 15 put the pillar from 53 to 68, ending at the centre line. Its top
        // is 20 / pixelScale above baseY.
        batch.draw(pillarSprite, 53, baseY - (20 / pixelScale),
                15,
                43);
    }

    /**
     * Maps the score to a message and a level, and sets messageFont's colour from that level as a
     * side effect. The ranges are contiguous over all ints, so every score lands in exactly one
     * branch, and negatives get Ouch! at level 0. Example: 12 falls in 10 to 14, giving Superb! at
     * level 5, which applyMessageColor colours 230, 150, 20.
     */
    private String messageForScore(int score) {

        String msg = "";

        int level = 0;
        if (score < 1) {
            msg = "Ouch!";
            level = 0;
        } else if (score >= 1 && score <= 3) {
            msg = "Not Bad!";
            level = 1;
        } else if (score > 3 && score <= 5) {
            msg = "Nice!";
            level = 2;
        } else if (score > 5 && score <= 7) {
            msg = "Good!";
            level = 3;
        } else if (score > 7 && score <= 9) {
            msg = "Great!";
            level = 4;
        } else if (score >= 10 && score < 15) {
            msg = "Superb!";
            level = 5;
        } else if (score >= 15 && score < 20) {
            msg = "Outstanding!";
            level = 6;
        } else if (score >= 20 && score < 25) {
            msg = "Impeccable!";
            level = 7;
        } else if (score >= 25 && score < 30) {
            msg = "Clinical!";
            level = 8;
        } else if (score >= 30 && score < 35) {
            msg = "Class!";
            level = 9;
        } else if (score >= 35 && score < 40) {
            msg = "TopClass!";
            level = 10;
        } else if (score >= 40 && score < 45) {
            msg = "Astounding!";
            level = 11;
        } else if (score >= 45 && score < 50) {
            msg = "Flawless!";
            level = 12;
        } else if (score >= 50 && score < 60) {
            msg = "Elite!";
            level = 13;
        } else if (score >= 60 && score < 70) {
            msg = "Dazzling!";
            level = 14;
        } else if (score >= 70 && score < 80) {
            msg = "ThatWasKickAss!";
            level = 15;
        } else if (score >= 80 && score < 90) {
            msg = "Stellar!";
            level = 16;
        } else if (score >= 90 && score < 100) {
            msg = "WorldClass!";
            level = 17;
        } else if (score >= 100 && score < 120) {
            msg = "Ultimate!";
            level = 18;
        } else if (score >= 120 && score < 140) {
            msg = "YouAreLegend!";
            level = 19;
        } else if (score >= 140 && score < 160) {
            msg = "IconicPerformance!";
            level = 20;
        } else if (score >= 160 && score < 200) {
            msg = "EpicStuff!";
            level = 21;
        } else if (score >= 200 && score < 400) {
            msg = "EnlightenedFlyer!";
            level = 22;
        } else if (score >= 400 && score < 700) {
            msg = "TranscendentBeing!";
            level = 23;
        } else if (score >= 700 && score < 1000) {
            msg = "CosmicPilot!!";
            level = 24;
        } else if (score >= 1000) {
            msg = "TheLordOfFlyers!";
            level = 25;
        }

        applyMessageColor(level);

        return msg;
    }

    /**
     * Levels fall into five colour bands: 0-1, 2-7, 8-14, 15-20, and 21 and up. Components are
     * given on a 0 to 255 scale and divided by 255, so level 8 gives 255, 255, 0, which becomes 1,
     * 1, 0.
     */
    private void applyMessageColor(int level) {

        float rColor = 0;
        float gColor = 0;
        float bColor = 0;

        if (level <= 1) {

            rColor = 255f;
            gColor = 8f;
            bColor = 8f;

        } else if (level <= 7) {

            rColor = 230f;
            gColor = 150f;
            bColor = 20f;

        } else if (level <= 14) {

            rColor = 255f;
            gColor = 255f;
            bColor = 0f;

        } else if (level <= 20) {

            rColor = 0f;
            gColor = 255f;
            bColor = 255f;

        } else {

            rColor = 41f;
            gColor = 225f;
            bColor = 58f;
        }

        // The next line replaces this white within the same call.
        messageFont.setColor(Color.WHITE);
        messageFont.setColor(rColor / 255, gColor / 255, bColor / 255, 1);

    }

    private void drawScoreMessage() {

        String message = messageForScore(gameState.getScore());
        float offsetShadow = (68 - (new GlyphLayout(messageShadowFont, message).width / 2));
        float offset = (68 - (new GlyphLayout(messageFont, message).width / 2));
        // Unlike the other texts, these offsets aren't divided by pixelScale, so the message stays
        // 47 to 48 units above baseY at any aspect ratio.
        messageShadowFont.draw(batch, message, offsetShadow, baseY - 47);
        messageFont.draw(batch, message, offset, baseY - 48);

    }


    /**
     * Draws the score large and centred while running, 82 units above baseY, with the shadow one
     * unit below the text.
     */
    private void drawScoreNumber() {

        float offsetShadow = (68 - (new GlyphLayout(scoreShadowFont, "" + gameState.getScore()).width / 2));
        float offset = (68 - (new GlyphLayout(scoreFont, "" + gameState.getScore()).width / 2));
        scoreShadowFont.draw(batch, "" + gameState.getScore(), offsetShadow, baseY - 82);
        scoreFont.draw(batch, "" + gameState.getScore(), offset, baseY - 83);

    }

    /**
     * Order matters: opaque background and pipes first, then the blended caps and ground,
     * then state-specific layers. The fade comes last so it covers everything.
     */
    public void render(float delta, float runTime) {


        // Cleared to black each frame before anything is drawn.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // begin spritebatch
        batch.begin();
        // The background and pipes are drawn without blending; blending is switched back on
        // before the caps, which are drawn over them.
        batch.disableBlending();

        // Background stretched over the full 136 by screenHeight view.
        batch.draw(gameState.getBackground(), 0, 0, 136, screenHeight);

        drawPipes();

        batch.enableBlending();
        drawPipeCaps();

        // Ground is drawn after the pipes, so it covers any pipe area it overlaps.
        drawGround();

        // At most one state branch runs. If World reports none of these states, only the scene
        // drawn above appears.
        if (gameState.isRunning()) {

            drawBird(runTime);
            drawScoreNumber();

        } else if (gameState.isReady()) {

            drawBird(runTime); // idle bird
            drawReadyText();  // draw get set text
            drawPillar();  // idling pillar

        } else if (gameState.isMenu()) {

            drawHeadBird(runTime); // title screen bird at a fixed x
            drawMenu();

        } else if (gameState.isGameOver() || gameState.isHighScore()) {

            // Game over and high score share this layout; the high-score flag only decides whether
            // the new badge is drawn.
            drawBird(runTime);
            drawMedals(runTime, gameState.isHighScore());
            drawScoreMessage();

            // Buttons wait on isMenuShown, so they appear only once World sets that flag.
            if (gameState.isMenuShown()) {
                drawButtons();
            }

        }

        // The batch ends before the shape renderer begins, so its sprites are flushed before the
        // outlines are drawn over them.
        batch.end();

        // outline ground shapes with shape renderer
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(0f, 0f, 0f, 0f);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Outlines use each polygon's transformed vertices, which include its current position,
        // rotation and scale.
        shapeRenderer.polygon(layout.getFirstGroundFront().getTransformedVertices());
        shapeRenderer.polygon(layout.getFirstGroundBack().getTransformedVertices());
        shapeRenderer.polygon(layout.getSecondGroundFront().getTransformedVertices());
        shapeRenderer.polygon(layout.getSecondGroundBack().getTransformedVertices());
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        // Drawn last, so the overlay covers the sprites and outlines.
        drawFade(delta);
    }

    /**
     * Called from the constructor and can be called again to restart a fade in another colour.
     * Colour components are 0 to 255, and time is in the same units as the delta passed to render.
     * Example: show(0, 0, 0, 1f) covers the screen in black and clears it over that span.
     */
    public void show(int r, int g, int b, float time) {
        // set fadeColor
        fadeColor.set(r / 255f, g / 255f, b / 255f, 1);
        // use tween to create effect
        fader.setAlpha(1);
        // The accessor is registered again on every call, and the -1 tween type is passed to
        // AlphaAdapter.
        Tween.registerAccessor(Alpha.class, new AlphaAdapter());
        tweenManager = new TweenManager();
        // easeOutQuad drops alpha quickly at first and slowly near the end.
        Tween.to(fader, -1, time).target(0).ease(TweenEquations.easeOutQuad).start(tweenManager);
    }

    private void drawFade(float delta) {
        // update tweenManager and draw color overlay
        if (fader.getAlpha() > 0) {
            tweenManager.update(delta);

            Gdx.gl.glEnable(GL20.GL_BLEND);
            // Standard alpha blending, so fader's alpha sets how much of the scene shows through;
            // at 0.5, the scene and fadeColor mix evenly.
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(fadeColor.r, fadeColor.g, fadeColor.b, fader.getAlpha());
            // A fadeColor rectangle over the whole view with the tweened alpha.
            shapeRenderer.rect(0, 0, 136, screenHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }
}
