package app.billing2;

import app.alarm.api.AppEnvironment;
import components.AppComponent;

/**
 * The AppEnvironment passed to the factory supplies the Context that billing providers need.
 */
public interface BillingComponent extends AppComponent {

    interface Factory {

        BillingComponent create(AppEnvironment component);
    }
}
