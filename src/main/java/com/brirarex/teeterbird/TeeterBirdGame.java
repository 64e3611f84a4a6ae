package com.brirarex.teeterbird;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.b_2;
import com.brirarex.helpers.Assets;
import com.brirarex.callbacks.GameCallbacks;
import com.brirarex.listener.RoundListener;
import com.brirarex.screens.SplashScreen;

public class TeeterBirdGame extends Game implements b_2 {

    private GameCallbacks adsResolver;
    private RoundListener gameServices;

    /** Constructor */
    public TeeterBirdGame(GameCallbacks adsResolver, RoundListener gameServices) {
        this.adsResolver = adsResolver;
        this.gameServices = gameServices;
    }

    /** A Libgdx method called on initialization of the game class. */
    @Override
    public void a() {
        // Assets are loaded before the first screen is created and set.
        Assets.load();
        this.a(new SplashScreen(this, adsResolver, gameServices));
    }

    /** Frees all the resources. */
    @Override
    public void e() {
        // Assets.dispose runs after super.e(), pairing with Assets.load in a().
        super.e();
        Assets.dispose();
    }

}
