/*
 * Reuses all of ScratchCardActivity's play logic and only swaps the layout, cards, cover drawable
 * and counter key.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.R;

/**
 * Flip card: a tap on one of three cards turns it over on a random prize; the win dialog credits
 * it and uses up one "flip_left".
 */
public class FlipCardActivity extends ScratchCardActivity {

    /**
     * Superclass field initializers run before this constructor body, and onCreate runs after
     * both. The values set here therefore replace the scratch defaults before anything reads them.
     */
    public FlipCardActivity() {
        layoutId = R.layout.activity_flip_card;
        playsLeftId = R.id.atv_flip_left_value;
        coverImage = R.drawable.tile_flip;
        cardIds = new int[]{R.id.iv_card1, R.id.iv_card2, R.id.iv_card3};
        playsKey = "flip_left";
    }
}
