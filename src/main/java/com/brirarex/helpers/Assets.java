/*
 * Loads and holds every shared game resource as static fields, and keeps the high score in two
 * preference stores. load() must run before any field is read, because every field stays null
 * until then; dispose() frees what load() created. All image regions are cut from a single atlas
 * texture. A high score is written as text to one store and as a transformed check value to the
 * other. loadHighScore() returns it only when the two stores agree.
 */
package com.brirarex.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Base64Coder;

public class Assets {

    /**
     * Some fonts share a .fnt file and differ only in scale. Scale lives on each BitmapFont's own
     * data, so each size needs its own instance.
     */
    public static BitmapFont   textFont;
    public static BitmapFont   shadowFont;
    public static BitmapFont   whiteTextFont;
    public static BitmapFont   shadowFontSmall;
    public static BitmapFont   whiteTextFontTiny;
    public static BitmapFont   textFontLarge;
    public static BitmapFont   shadowFontLarge;

    /**
     * The single texture that every TextureRegion below points into; it is the only image object
     * dispose() has to free.
     */
    public static Texture   atlas;

    public static TextureRegion   titleLogo;

    public static TextureRegion   backgroundDay;

    public static TextureRegion   backgroundNight;


    public static TextureRegion   birdOneMid;
    public static TextureRegion   birdOneUp;
    public static TextureRegion   birdOneDown;

    public static TextureRegion   birdTwoMid;
    public static TextureRegion   birdTwoUp;
    public static TextureRegion   birdTwoDown;

    public static TextureRegion   birdThreeMid;
    public static TextureRegion   birdThreeUp;
    public static TextureRegion   birdThreeDown;

    public static TextureRegion   birdFourMid;
    public static TextureRegion   birdFourUp;
    public static TextureRegion   birdFourDown;

    public static TextureRegion   pipeCap;
    public static TextureRegion   pipeCapFlipped;

    public static TextureRegion   pipeBody;

    public static TextureRegion   playButtonUp;
    public static TextureRegion   playButtonDown;
    public static TextureRegion   shareButtonUp;
    public static TextureRegion   shareButtonDown;
    public static TextureRegion   leaderboardButtonUp;
    public static TextureRegion   leaderboardButtonDown;
    public static TextureRegion   rateButtonUp;
    public static TextureRegion   rateButtonDown;

    public static TextureRegion   scorePanel;
    public static TextureRegion   gameOverBanner;
    public static TextureRegion   newBadge;

    public static TextureRegion   scoreIcon1;
    public static TextureRegion   scoreIcon2;
    public static TextureRegion   scoreIcon3;
    public static TextureRegion   scoreIcon4;
    public static TextureRegion   scoreIcon5;
    public static TextureRegion   scoreIcon6;

    public static TextureRegion   scoreIcon7;
    public static TextureRegion   scoreIcon8;
    public static TextureRegion   scoreIcon9;
    public static TextureRegion   scoreIcon10;
    public static TextureRegion   scoreIcon11;
    public static TextureRegion   scoreIcon12;
    public static TextureRegion   scoreIcon13;

    public static TextureRegion   getReadyText;

    public static TextureRegion backgroundFive;

    public static TextureRegion backgroundSix;

    public static TextureRegion backgroundSeven;

    public static TextureRegion backgroundEight;

    public static TextureRegion backgroundNine;

    public static TextureRegion backgroundTen;

    public static TextureRegion backgroundEleven;

    public static TextureRegion backgroundTwelve;

    public static TextureRegion backgroundThirteen;

    /**
     * Sounds are played from World and MenuInput-driven state changes, and are released in
     * dispose().
     */
    public static Sound deadSound;
    public static Sound flapSound;
    public static Sound coinSound;
    public static Sound fallSound;
    public static Sound metalSound;
    public static Sound coinWinSound;
    public static Sound typeSound;
    public static Sound screamSound;

    /**
     * prefs holds the Base64 high score under "THS"; scorePrefs holds the Base64 check value under
     * "VFS".
     */
    public static Preferences prefs;
    public static Preferences scorePrefs;

    /**
     * Must be called once before Assets fields are used, since each static field here is null
     * until this runs.
     */
    public static void load() {

        atlas = new Texture(Gdx.files.internal("data/texture.png"));
        // Nearest filtering keeps texels sharp when the small atlas regions are scaled up to
        // screen size.
        atlas.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // define title logo region
        titleLogo = new TextureRegion(atlas, 0, 844, 200, 43);

        // define button regions
        playButtonUp = new TextureRegion(atlas, 280, 426, 45, 28);
        playButtonDown = new TextureRegion(atlas, 325, 426, 45, 28);
        // Regions are flipped vertically to match the negative y scale given to the fonts below.
        // titleLogo is left unflipped, and SplashScreen draws it with a SpriteBatch at its default
        // projection.
        playButtonUp.flip(false, true);
        playButtonDown.flip(false, true);

        shareButtonUp = new TextureRegion(atlas, 370, 426, 45, 28);
        shareButtonDown = new TextureRegion(atlas, 415, 426, 45, 28);
        shareButtonUp.flip(false, true);
        shareButtonDown.flip(false, true);

        leaderboardButtonUp = new TextureRegion(atlas, 460, 426, 45, 28);
        leaderboardButtonDown = new TextureRegion(atlas, 505, 426, 45, 28);
        leaderboardButtonUp.flip(false, true);
        leaderboardButtonDown.flip(false, true);

        rateButtonUp = new TextureRegion(atlas, 550, 426, 45, 28);
        rateButtonDown = new TextureRegion(atlas, 595, 426, 45, 28);
        rateButtonUp.flip(false, true);
        rateButtonDown.flip(false, true);

        // define score panel region
        scorePanel = new TextureRegion(atlas, 476, 461, 115, 321);
        // The panel spans 115 by 321 texels and is flipped like the buttons so it draws the same
        // way up.
        scorePanel.flip(false, true);

        // define ready screen display
        getReadyText = new TextureRegion(atlas, 28, 27, 140, 16);
        getReadyText.flip(false, true);

        gameOverBanner = new TextureRegion(atlas, 0, 78, 112, 53);
        gameOverBanner.flip(false, true);

        // define new badge region
        newBadge = new TextureRegion(atlas, 0, 70, 16, 7);
        newBadge.flip(false, true);

        // define medal regions
        scoreIcon1 = new TextureRegion(atlas, 280, 507, 30, 30);
        // Medal icons sit on a 31-texel pitch (x 280, 311, 342) in 30 by 30 cells. Icons 1 to 3
        // come from row y 507 and icons 4 to 6 from row 476, so the numbering does not follow the
        // atlas row order.
        scoreIcon1.flip(false, true);
        scoreIcon2 = new TextureRegion(atlas, 311, 507, 30, 30);
        scoreIcon2.flip(false, true);
        scoreIcon3 = new TextureRegion(atlas, 342, 507, 30, 30);
        scoreIcon3.flip(false, true);
        scoreIcon4 = new TextureRegion(atlas, 280, 476, 30, 30);
        scoreIcon4.flip(false, true);
        scoreIcon5 = new TextureRegion(atlas, 311, 476, 30, 30);
        scoreIcon5.flip(false, true);
        scoreIcon6 = new TextureRegion(atlas, 342, 476, 30, 30);
        scoreIcon6.flip(false, true);
        scoreIcon7 = new TextureRegion(atlas, 280, 569, 30, 30);
        scoreIcon7.flip(false, true);
        scoreIcon8 = new TextureRegion(atlas, 311, 569, 30, 30);
        scoreIcon8.flip(false, true);
        scoreIcon9 = new TextureRegion(atlas, 342, 569, 30, 30);
        scoreIcon9.flip(false, true);
        scoreIcon10 = new TextureRegion(atlas, 280, 538, 30, 30);
        scoreIcon10.flip(false, true);
        scoreIcon11 = new TextureRegion(atlas, 311, 538, 30, 30);
        scoreIcon11.flip(false, true);
        scoreIcon12 = new TextureRegion(atlas, 342, 538, 30, 30);
        scoreIcon12.flip(false, true);
        scoreIcon13 = new TextureRegion(atlas, 280, 600, 30, 30);
        scoreIcon13.flip(false, true);
        
        // day-night background regions
        backgroundDay = new TextureRegion(atlas, 0, 426, 136, 204);
        // Every background region is 204 texels tall; widths range from 136 to 180.
        backgroundDay.flip(false, true);
        backgroundNight = new TextureRegion(atlas, 141, 426, 136, 204);
        backgroundNight.flip(false, true);

        backgroundFive = new TextureRegion(atlas, 0, 632, 165, 204);
        backgroundFive.flip(false, true);

        backgroundSix = new TextureRegion(atlas, 168, 632, 154, 204);
        backgroundSix.flip(false, true);

        backgroundSeven = new TextureRegion(atlas, 324, 632, 143, 204);
        backgroundSeven.flip(false, true);

        backgroundEight = new TextureRegion(atlas, 162, 218, 150, 204);
        backgroundEight.flip(false, true);

        backgroundNine = new TextureRegion(atlas, 0, 218, 160, 204);
        backgroundNine.flip(false, true);

        backgroundTen = new TextureRegion(atlas, 314, 218, 170, 204);
        backgroundTen.flip(false, true);

        backgroundEleven = new TextureRegion(atlas, 486, 218, 180, 204);
        backgroundEleven.flip(false, true);

        backgroundTwelve = new TextureRegion(atlas, 216, 0, 142, 204);
        backgroundTwelve.flip(false, true);

        backgroundThirteen = new TextureRegion(atlas, 371, 0, 139, 204);
        backgroundThirteen.flip(false, true);
        
        // bird-column 1 regions
        birdOneUp = new TextureRegion(atlas, 0, 986, 93, 67);
        // Each bird frame is 93 by 67 texels. The four sets share two rows (y 918 and 986) and
        // three column offsets (0, 96, 190 or 284, 380, 474).
        birdOneUp.flip(false, true);
        birdOneMid = new TextureRegion(atlas, 96, 986, 93, 67);
        birdOneMid.flip(false, true);
        birdOneDown = new TextureRegion(atlas, 190, 986, 93, 67);
        birdOneDown.flip(false, true);

        // bird-column 2 regions
        birdTwoUp = new TextureRegion(atlas, 284, 918, 93, 67);
        birdTwoUp.flip(false, true);
        birdTwoMid = new TextureRegion(atlas, 380, 918, 93, 67);
        birdTwoMid.flip(false, true);
        birdTwoDown = new TextureRegion(atlas, 474, 918, 93, 67);
        birdTwoDown.flip(false, true);

        // bird-column 3 regions
        birdThreeUp = new TextureRegion(atlas, 0, 918, 93, 67);
        birdThreeUp.flip(false, true);
        birdThreeMid = new TextureRegion(atlas, 96, 918, 93, 67);
        birdThreeMid.flip(false, true);
        birdThreeDown = new TextureRegion(atlas, 190, 918, 93, 67);
        birdThreeDown.flip(false, true);

        // bird-column 4 regions
        birdFourUp = new TextureRegion(atlas, 284, 986, 93, 67);
        birdFourUp.flip(false, true);
        birdFourMid = new TextureRegion(atlas, 380, 986, 93, 67);
        birdFourMid.flip(false, true);
        birdFourDown = new TextureRegion(atlas, 474, 986, 93, 67);
        birdFourDown.flip(false, true);

        // pipe caps
        pipeCap = new TextureRegion(atlas, 576, 0, 96, 48);
        // The copy constructor makes a second region over the same area, so flipping the copy
        // leaves pipeCap in atlas orientation. The two caps are vertical mirror images.
        pipeCapFlipped = new TextureRegion(pipeCap);
        pipeCapFlipped.flip(false, true);

        // pipe body
        pipeBody = new TextureRegion(atlas, 576, 49, 80, 12);
        // An 80 by 12 strip, flipped like the other gameplay regions.
        pipeBody.flip(false, true);


        // Each Sound is loaded whole into memory from the internal data folder.
        deadSound = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
        metalSound = Gdx.audio.newSound(Gdx.files.internal("data/metal.wav"));
        flapSound = Gdx.audio.newSound(Gdx.files.internal("data/flap.wav"));
        coinSound = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
        fallSound = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));
        coinWinSound = Gdx.audio.newSound(Gdx.files.internal("data/coinWin.wav"));
        typeSound = Gdx.audio.newSound(Gdx.files.internal("data/type.wav"));
            screamSound = Gdx.audio.newSound(Gdx.files.internal("data/scream.wav"));


        // load game fonts
        textFont = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        // The negative y scale turns glyphs upside down to match the flipped regions. Only
        // textFont gets an explicit white tint.
        textFont.getData().setScale(.25f, -.25f);
        textFont.setColor(Color.WHITE);
        shadowFont = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadowFont.getData().setScale(.25f, -.25f);
        whiteTextFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        whiteTextFont.getData().setScale(.2f, -.2f);
        // A second instance of shadow.fnt at a smaller scale, since changing shadowFont's scale
        // would also resize every other use of it.
        shadowFontSmall = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadowFontSmall.getData().setScale(.2f, -.2f);
        whiteTextFontTiny = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        whiteTextFontTiny.getData().setScale(.125f, -.125f);
        textFontLarge = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        textFontLarge.getData().setScale(.3f, -.3f);
        shadowFontLarge = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        shadowFontLarge.getData().setScale(.3f, -.3f);


        // If the preferences don't exist, initialize them
        prefs = Gdx.app.getPreferences("TeeterBird");
        scorePrefs = Gdx.app.getPreferences("VTB");

        // Defaults are written only when a key is absent. No flush happens here, so the defaults
        // stay in memory until a later saveHighScore or saveVerifiedScore flushes them.
        if (!prefs.contains("THS")) {
            prefs.putString("THS", "MA==");
        }
        if (!scorePrefs.contains("VFS")) {
            // Stores the check value for a score of 0: ((0 + 7) * 3 + 17) = 38, and 38 * 38 + 133
            // = 1577, kept as the decimal text "1577" encoded in Base64.
            scorePrefs.putString("VFS", Base64Coder.encodeString(Integer.toString(encodeScore(0))));
        }
    }

    /**
     * Writes both stores and flushes each one, so a later loadHighScore sees matching values.
     * saveVerifiedScore must follow the "THS" write, or loadHighScore would read a mismatch and
     * return 0.
     */
    public static void saveHighScore(int newHighScore) {
        Assets.prefs.putString("THS", Base64Coder.encodeString(Integer.toString(newHighScore)));
        Assets.prefs.flush();
        saveVerifiedScore(newHighScore);
    }

    public static int loadHighScore() {
        // Decodes Base64, then parses decimal. Text that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        int highScore = Integer.parseInt(Base64Coder.decodeString(Assets.prefs.getString("THS", "MA==")));
        int verifiedHighScore = loadVerifiedScore();
        // a stored score that does not match its check value counts as 0
        if (highScore != verifiedHighScore) {
            return 0;
        }
        return highScore;
    }

    /**
     * Squares a linear function of the score and adds 133. Example: score 5 gives 12 * 3 + 17 =
     * 53, 53 * 53 = 2809, and 2809 + 133 = 2942. Results stay within int range for scores up to
     * 15434.
     */
    public static int encodeScore(int score) {
        return ((score + 7) * 3 + 17) * ((score + 7) * 3 + 17) + 133;
    }

    /**
     * This inverts encodeScore: 1577 - 133 = 1444, sqrt gives 38, (38 - 17) / 3 = 7, and 7 - 7 =
     * 0. The cast to int truncates the root.
     */
    public static int decodeScore(int score) {
        // An input below 133 makes sqrt return NaN, which casts to 0. That gives (0 - 17) / 3 = -5
        // and a result of -12. A value that encodeScore never produced decodes to a nearby integer
        // rather than failing.
        int root = (int) Math.sqrt(score - 133);
        int result = (root - 17) / 3;
        return result - 7;
    }

    public static void saveVerifiedScore(int newHighScore) {
        // Stores encodeScore(newHighScore) as decimal text inside Base64, then flushes only this
        // store.
        scorePrefs.putString("VFS", Base64Coder.encodeString(Integer.toString(encodeScore(newHighScore))));
        scorePrefs.flush();
    }

    public static int loadVerifiedScore() {
        // Reverses saveVerifiedScore: Base64 decode, parse the decimal, then decodeScore. With
        // score 5 stored, 2942 decodes back to 5.
        return decodeScore(Integer.parseInt(Base64Coder.decodeString(scorePrefs.getString("VFS",
                "MA=="))));
    }

    /**
     * Regions need no disposal because they only reference atlas. Fonts are disposed one by one
     * because each instance owns its own loaded texture. The Preferences stores are not disposable
     * objects.
     */
    public static void dispose() {
        atlas.dispose();
        deadSound.dispose();
        flapSound.dispose();
        coinSound.dispose();
        metalSound.dispose();
        fallSound.dispose();
        coinWinSound.dispose();
        typeSound.dispose();
        screamSound.dispose();
        textFont.dispose();
        shadowFont.dispose();
        whiteTextFont.dispose();
        shadowFontSmall.dispose();
        whiteTextFontTiny.dispose();
        textFontLarge.dispose();
        shadowFontLarge.dispose();
    }

}
