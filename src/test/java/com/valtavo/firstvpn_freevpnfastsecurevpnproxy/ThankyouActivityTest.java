/*
 * Checks that the thank-you screen finishes both on a tap of exit_iv and on back, with a fresh
 * launch for each so one finish cannot hide the other.
 */
package com.valtavo.firstvpn_freevpnfastsecurevpnproxy;

import static org.junit.Assert.assertTrue;

import com.valtavo.firstvpn_freevpnfastsecurevpnproxy.Activity.ThankyouActivity;

import org.junit.Test;

public class ThankyouActivityTest extends AppTestCase {

    @Test
    public void backOrTheImageLeavesTheApp() {
        ThankyouActivity byImage = launch(ThankyouActivity.class);
        tap(byImage.findViewById(R.id.exit_iv));
        assertTrue(byImage.isFinishing());

        ThankyouActivity byBack = launch(ThankyouActivity.class);
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
    }
}
