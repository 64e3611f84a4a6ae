package com.brirarex.teeterbird;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.ApplicationListener;
import com.brirarex.helpers.Assets;
import com.brirarex.callbacks.GameCallbacks;
import com.brirarex.listener.RoundListener;
import com.brirarex.screens.SplashScreen;

public class TeeterBirdGame extends Game implements ApplicationListener {

    private GameCallbacks callbacks;
    private RoundListener roundListener;

    /** Constructor */
    public TeeterBirdGame(GameCallbacks callbacks, RoundListener roundListener) {
        this.callbacks = callbacks;
        this.roundListener = roundListener;
    }

    /** A Libgdx method called on initialization of the game class. */
    @Override
    public void create() {
        // Assets are loaded before the first screen is created and set.
        Assets.load();
        this.setScreen(new SplashScreen(this, callbacks, roundListener));
    }

    /** Frees all the resources. */
    @Override
    public void dispose() {
        // Assets.dispose runs after super.dispose(), pairing with Assets.load in create().
        super.dispose();
        Assets.dispose();
    }

}
