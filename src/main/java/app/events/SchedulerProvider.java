package app.events;

import ja.a_2;

import x2.b_2;

/**
 * Each get() reads clockProvider again; no scheduler is kept here.
 */
public final class SchedulerProvider implements b_2<c3.g_2> {
  private final a_2<f3.a_2> clockProvider;

  public SchedulerProvider(a_2<f3.a_2> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public c3.g_2 get() {
    return provideScheduler(clockProvider.get());
  }

  public static SchedulerProvider create(a_2<f3.a_2> clockProvider) {
    return new SchedulerProvider(clockProvider);
  }

  /**
   * A static path that needs only a clock value, with no provider.
   */
  public static c3.g_2 provideScheduler(f3.a_2 clock) {
    return x2.d_2.c(b3.f_2.a(clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
