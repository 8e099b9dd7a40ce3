/*
 * Factory for ReminderScreensImpl with no dependencies: create() returns one shared factory held
 * in a lazily loaded holder class, while get() and newInstance() build a new ReminderScreensImpl
 * on each call.
 */
package app.reminder2;

import di.support.Factory;

public final class ReminderScreensImplFactory implements Factory<ReminderScreensImpl> {
  @Override
  public ReminderScreensImpl get() {
    return newInstance();
  }

  public static ReminderScreensImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderScreensImpl newInstance() {
    return new ReminderScreensImpl();
  }

  private static final class InstanceHolder {
    private static final ReminderScreensImplFactory INSTANCE = new ReminderScreensImplFactory();
  }
}
