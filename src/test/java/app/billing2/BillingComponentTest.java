package app.billing2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class BillingComponentTest {

    @Test
    public void withoutAStoreTheProCheckAnswersUnpaidAndLoadsNoSku() {
        BillingComponent component = BillingComponentImpl.factory().create(new AppEnvironment() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public DateHelper getDateHelper() {
                return null;
            }
        });

        TestObserver<Boolean> pro = component.getBillingState().observeReady().test();
        shadowOf(Looper.getMainLooper()).idle();

        pro.assertValue(false);
        assertFalse(component.getBillingCallbacks().isConnected());
        assertNull(component.getBillingState().getSkuDetails());
    }
}
