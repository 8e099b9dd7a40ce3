/*
 * Component contract created by its Factory from an AppEnvironment; its members come from
 * RepositoryComponent.
 */
package preferences;

import app.alarm.api.AppEnvironment;
import components.RepositoryComponent;

public interface PreferencesComponent extends RepositoryComponent {

	public interface Factory {
		PreferencesComponent create(AppEnvironment appEnvironment);
	}
}
