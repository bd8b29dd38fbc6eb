/*
 * Checks the dial intents from a job's contact buttons. The employer's number is handed out only
 * once the user has signed up for an ordinary job, or once a package job is held. The service line
 * dials directly.
 */
package com.dalmeto.kysj.me.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmeto.kysj.R;

import org.junit.Test;

/** Call the employer or the packager, and the service line. */
public class CallTest extends WorkTestCase {

    @Test
    public void callEmployerAndServiceLine() throws Exception {
        login("13800000001", "123456");
        MyWorkDetailsActivity d = details(108);
        click(d, R.id.contact_company_layout);
        assertDial(d, "tel:13905350001");
        click(d, R.id.contact_service_layout);
        assertDial(d, "tel:400-000-0000");
    }

    /** An ordinary job only once signed up, a package job only once someone holds it. */
    @Test
    public void employerNumberOnlyOnceJoinedOrHeld() throws Exception {
        login("13800000001", "123456");
        MyWorkDetailsActivity d = details(101);
        click(d, R.id.contact_company_layout);
        waitForToast("报名后方可拨打商家电话");
        // The refusal toast is the only effect; no dial intent is started.
        assertNull(shadowOf(d).getNextStartedActivity());

        MyWorkDetailsActivity free = details(106);
        click(free, R.id.contact_company_layout);
        waitForToast("包办后方可拨打商家电话");
        assertNull(shadowOf(free).getNextStartedActivity());

        MyWorkDetailsActivity held = details(107);
        click(held, R.id.contact_company_layout);
        assertDial(held, "tel:13905350001");
    }

    /**
     * Takes the next started intent, which must be ACTION_DIAL for the given tel: URI, so the
     * dialer opens with the number rather than placing the call.
     */
    private static void assertDial(MyWorkDetailsActivity d, String uri) {
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
