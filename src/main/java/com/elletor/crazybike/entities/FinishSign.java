package com.elletor.crazybike.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elletor.crazybike.MainGame;

public final class FinishSign extends Group {
    Image secondSignRegion;


    public FinishSign() {
        r_3=false;
        Actor image = MainGame.createImage("finish_sign");
        b(image);
        c(image.i_2, image.j_2);
        // This image is kept as a field and is not added as a child here, so it does not draw with
        // the group.
        secondSignRegion = MainGame.createImage("finish_sign2");
    }

    // Called once the level's actors are on the stage: the second image goes on top of them, over the sign.
    void setup() {
        b_3.b(secondSignRegion);
        secondSignRegion.a(g_3, h_2);
    }

    public static void reset(){

    }
}
