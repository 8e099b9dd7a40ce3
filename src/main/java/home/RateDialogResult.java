/*
 * Rate dialog outcomes, which HomeAnalytics maps to Rate, Later and Decline labels.
 */
package home;

public enum RateDialogResult {
	RATE,
	LATER,
	DECLINE
}
