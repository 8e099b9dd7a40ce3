package app.events;

import android.content.Context;

import c3.x_2;

import ja.a_2;

import x2.b_2;

/**
 * Nothing is cached: every get() reads all four providers and builds through b3.h_2.a.
 */
public final class TransportProvider implements b_2<x_2> {
  private final a_2<Context> contextProvider;
  private final a_2<d3.d_2> storeProvider;
  private final a_2<c3.g_2> schedulerProvider;
  private final a_2<f3.a_2> clockProvider;

  public TransportProvider(
      a_2<Context> contextProvider,
      a_2<d3.d_2> storeProvider,
      a_2<c3.g_2> schedulerProvider,
      a_2<f3.a_2> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
  }

  public static TransportProvider create(
      a_2<Context> contextProvider,
      a_2<d3.d_2> storeProvider,
      a_2<c3.g_2> schedulerProvider,
      a_2<f3.a_2> clockProvider) {
    return new TransportProvider(contextProvider, storeProvider, schedulerProvider, clockProvider);
  }

  /**
   * The arguments reach b3.h_2.a in the order context, store, scheduler, clock. Reordering them
   * here changes what that call receives.
   */
  public static x_2 provideTransport(
      Context context,
      d3.d_2 eventStore,
      c3.g_2 scheduler,
      f3.a_2 clock) {
    return x2.d_2.c(
        b3.h_2.a(context, eventStore, scheduler, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public x_2 get() {
    return provideTransport(
        contextProvider.get(),
        storeProvider.get(),
        schedulerProvider.get(),
        clockProvider.get());
  }
}
