/*
 * Hosts the game inside an Android activity and links ads and a game-services helper to the
 * callbacks the game calls. onCreate builds the banner and the interstitial first. It then creates
 * the game view, passing this activity as both GameCallbacks and RoundListener, then sets up the
 * helper, and stacks the game view and banner in a RelativeLayout. Round-state notifications from
 * the game become Handler messages, so the ad views are changed on the handler's thread rather
 * than the caller's. Score and leaderboard calls go through gameHelper and fall back to
 * promptSignIn when its checks fail, while the lifecycle callbacks forward to gameHelper and
 * adView.
 */
package com.brirarex.teeterbird.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.brirarex.callbacks.GameCallbacks;
import com.brirarex.listener.RoundListener;
import com.brirarex.teeterbird.TeeterBirdGame;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

/**
 * AndroidLauncher handling interacting with game through
 * its interface components.
 */
public class AndroidLauncher extends AndroidApplication implements RoundListener, GameCallbacks, com.google.b.a.a.a_2.a_3 {

    private AdView adView;
    private InterstitialAd interstitialAd;

    private com.google.b.a.a.a_2 gameHelper;

    /**
     * These are final ints with constant initializers, so they count as compile-time constants and
     * can serve as case labels in handleMessage; the three values must stay distinct.
     */
    private final int showAdsMessage = 0;
    private final int hideAdsMessage = 1;
    private final int showInterstitialMessage = 2;
    /**
     * This is set by the banner's listener and gates both visibility messages, so a banner that
     * never loaded stays GONE whatever the game asks for.
     */
    private boolean adLoaded = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is where the ad views were created; the game's thread only posts message codes here.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case showAdsMessage:
                    // If a show message arrives before the banner's load callback, it is dropped;
                    // the banner appears only on the next show message after loading.
                    if (adLoaded) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    break;
                case hideAdsMessage:
                    if (adLoaded) {
                        adView.setVisibility(View.GONE);
                    }
                    break;
                case showInterstitialMessage:
                    // The interstitial is requested only when its a() check passes; otherwise the
                    // message is discarded and nothing retries it.
                    if (interstitialAd.a())
                        interstitialAd.b();
                    break;
                default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupAds must run before the layout is built, because adView is added at the end of this
        // method and would still be null otherwise.
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        setupAds();

        RelativeLayout relativeLayout = new RelativeLayout(this);
        // The activity passes itself twice, so the game's ad-state notifications and score calls
        // both land in this class.
        View view = initializeForView(new TeeterBirdGame(this, this), config);
        // gameHelper is created here so it exists before onStart, which the framework calls after
        // onCreate and which uses it.
        setupGameHelper();

        relativeLayout.addView(view);
        // The banner is added after the game view, so a RelativeLayout draws it on top of the
        // game.
        relativeLayout.addView(adView);
        setContentView(relativeLayout);
    }

    private void setupAds(){
        initAds();
    }

    /**
     * onStateChanged() receives notifications from the game and
     * delegates them to the handler.
     *
     * @param banner true to change the banner visibility, false to show the interstitial
     * @param betweenRounds true to show the banner, false to hide it
     */
    @Override
    public void onStateChanged(boolean banner, boolean betweenRounds) {
        // With banner false, betweenRounds is ignored. Example: (true, true) shows the banner, (true,
        // false) hides it, (false, either) asks for the interstitial.
        if (banner)
            handler.sendEmptyMessage(betweenRounds ? showAdsMessage : hideAdsMessage);
        else
            handler.sendEmptyMessage(showInterstitialMessage);
    }

    /**
     * initAds() sets up the banner and the interstitial ad.
     */
    private void initAds(){
        setupBannerAd();
        setupInterstitialAd();
    }

    /**
     * Builds a full-width, content-height banner pinned to the top and centred horizontally, with
     * a black background.
     */
    private void setupBannerAd(){
        adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setId(12345);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adView.setLayoutParams(params);
        adView.setBackgroundColor(Color.BLACK);

        // a() marks the banner as loaded and a failed load clears the flag, so later show messages
        // follow the outcome of the most recent load.
        adView.setAdListener(new AdListener() {
                                  @Override
                                  public void a() {
                                      adLoaded = true;
                                  }

                                  @Override
                                  public void onAdFailedToLoad(int errCode) {
                                      adLoaded = false;
                                  }
                              }
        );
        // The load starts first and the view is then hidden, so the banner stays invisible until a
        // showAdsMessage arrives after a successful load.
        loadBannerRequest();
        adView.setVisibility(View.GONE);
    }

    private void loadBannerRequest(){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.b("YOUR_TEST_DEVICE_ID");
        AdRequest request = builder.a();
        adView.loadAd(request);
    }

    private void setupInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Each time the b() callback fires, it requests a fresh interstitial, so a new ad keeps
        // loading after each one; a() does nothing.
        interstitialAd.setAdListener(new AdListener() {
                              @Override
                              public void a() {
                              }

                              @Override
                              public void b() {
                                  loadInterstitialRequest();
                              }
                          }
        );
        // The first load starts at setup, so an ad can be ready before the game sends its first
        // interstitial request.
        loadInterstitialRequest();
    }

    private void loadInterstitialRequest(){
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.b("YOUR_TEST_DEVICE_ID");
        AdRequest request = requestBuilder.a();
        interstitialAd.loadAd(request);
    }

    /**
     * The helper is built with this activity and 1 and configured with c(true) and a(false). It
     * then registers this activity as its listener, which is why the empty o() and p() below
     * exist.
     */
    private void setupGameHelper(){
        gameHelper = new com.google.b.a.a.a_2(this, 1);
        gameHelper.c(true);
        gameHelper.a(false);
        gameHelper.a((com.google.b.a.a.a_2.a_3) this);
    }

     /**
     * getAchievementTitle() attempts to return an achievement title based on the score
     */
    private String getAchievementTitle( int score ){

        // The ranges are half-open and contiguous from 10 upward, so scores below 10, including
        // negatives, return this empty string. Example: 55 fails every test up to 50 <= score < 60
        // and gets the elite flyer title, while 1000 and above get the last one. The bands are 5
        // wide up to 50, 10 wide up to 100, 20 wide up to 160, then 40, 200, 300 and 300.
        String title = "";

        if( 10 <= score && score < 15 ){
            title = getString( R.string.achievement_superb_flyer);
        }
        else if( 15 <= score && score < 20 ){
            title = getString( R.string.achievement_outstanding_flyer);
        }
        else if( 20 <= score && score < 25 ){
            title = getString(R.string.achievement_impeccable_flyer);
        }
        else if( 25 <= score && score < 30 ){
            title = getString( R.string.achievement_clinical_flyer );
        }
        else if( 30 <= score && score < 35 ){
            title = getString( R.string.achievement_class_flyer );
        }
        else if( 35 <= score && score < 40 ){
            title = getString( R.string.achievement_top_class_flyer );
        }
        else if( 40 <= score && score < 45 ){
            title = getString( R.string.achievement_astounding_flyer );
        }
        else if( 45 <= score && score < 50 ){
            title = getString( R.string.achievement_flawless_flyer );
        }
        else if( 50 <= score && score < 60 ){
            title = getString( R.string.achievement_elite_flyer );
        }
        else if( 60 <= score && score < 70 ){
            title = getString( R.string.achievement_dazzling_flyer );
        }
        else if( 70 <= score && score < 80 ){
            title = getString( R.string.achievement_kick_ass_flyer );
        }
        else if( 80 <= score && score < 90 ){
            title = getString( R.string.achievement_stellar_flyer );
        }
        else if( 90 <= score && score < 100 ){
            title = getString( R.string.achievement_world_class_flyer );
        }
        else if( 100 <= score && score < 120 ){
            title = getString( R.string.achievement_ultimate_flyer );
        }
        else if( 120 <= score && score < 140 ){
            title = getString( R.string.achievement_legendary_flyer );
        }
        else if( 140 <= score && score < 160 ){
            title = getString( R.string.achievement_iconic_flyer );
        }
        else if( 160 <= score && score < 200 ){
            title = getString( R.string.achievement_epic_flyer );
        }
        else if( 200 <= score && score < 400 ){
            title = getString( R.string.achievement_enlightened_flyer );
        }
        else if( 400 <= score && score < 700 ){
            title = getString( R.string.achievement_transcendent_being );
        }
        else if( 700 <= score && score < 1000 ){
            title = getString( R.string.achievement_cosmic_pilot );
        }
        else if( 1000 <= score ){
            title = getString( R.string.achievement_the_lord_of_flyers );
        }
        return title;
    }

    /**
     * The listener callbacks required by the helper's interface are left empty, so this activity
     * does nothing when they fire.
     */
    @Override
    public void o() {}

    @Override
    public void p() {}

    /**
     * promptSignIn() starts the player sign-in on the UI thread
     */
    public void promptSignIn(){
        // The game can call this from its own thread, so the helper call is posted to the UI
        // thread. The try covers only the posting; an exception thrown inside run() happens later
        // on the UI thread and is not caught here.
        try{
            this.runOnUiThread(new Runnable(){
                public void run(){
                    gameHelper.f();
                }
            }
            );
        }
        catch( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Submits the score to the top scores leaderboard
     */
    @Override
    public void saveScore( int score ) {
        // When c() is false and d() is true, neither branch runs and the score is not submitted.
        if( gameHelper.c() ){
            Games.j.a( gameHelper.b(), getString( R.string.leaderboard_top_scores ), score );
        } else if( !gameHelper.d() ) {
            promptSignIn();
        }
    }

    @Override
    public void reportScore( int score ) {
        // This has the same guard as saveScore, but it reports the title for the score. A score
        // below 10 passes an empty string, because nothing here checks for it.
        if( gameHelper.c() )
            Games.g.a( gameHelper.b(), getAchievementTitle(score) );
        else if( !gameHelper.d() ){
            promptSignIn();
        }
    }


    /**
     * Shows the top scores leaderboard. Prompts the player to sign-in
     * if not signed-in yet.
     */
    @Override
    public void shareScore() {
        // Unlike saveScore and reportScore, this prompts sign-in whenever c() is false, with no
        // d() check.
        if( gameHelper.c() ) {
            // Both screens started here use request code 100; onActivityResult does not look at
            // the code.
            startActivityForResult( Games.j.a( gameHelper.b(), getString(R.string.leaderboard_top_scores) ), 100 );
        } else {
            promptSignIn();
        }
    }

    /**
     * showLeaderboard() to display the achievements (Google Play Services).
     * Checks if the player is signed-in, if not attempts to sign-in using promptSignIn().
     */
    @Override
    public void showLeaderboard() {
        if (gameHelper.c()) {
            startActivityForResult(Games.g.a(gameHelper.b()), 100);
        }
        else
            promptSignIn();
    }

    /**
     * Every activity result, whatever its request code, is handed to gameHelper after the
     * superclass has handled it.
     */
    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        gameHelper.a(request, response, data);
    }

    /**
     * Starts the gameHelper with this activity
     */
    @Override
    protected void onStart() {
        super.onStart();
        // This call runs on every onStart and pairs with gameHelper.e() in onStop, so the two
        // bracket each visible period of the activity.
        gameHelper.a((Activity) this);
    }

    /*
     * Called to stop the GameHelper when it is no longer needed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.e();
    }

    /** Called when the activity will start interacting with the user. */
    @Override
    protected void onResume() {
        super.onResume();
        // The null check allows for onResume being reached without an adView; onPause uses the
        // same guard.
        if (adView != null) {
            adView.c();
        }
    }

    /** Called when the system is about to start resuming another activity. */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.b();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // This call has no null check and relies on onCreate having created adView. The
        // interstitial is dropped before the superclass finishes destroying the activity.
        adView.a();
        interstitialAd = null;
        super.onDestroy();
    }
}
