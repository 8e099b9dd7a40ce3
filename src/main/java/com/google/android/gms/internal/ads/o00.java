/*
 * Builds a provider graph in the constructor from the parent component, a module and shared state,
 * then serves one i30 from a(). The set providers f and h feed g and i. Those two join b, c, d, e,
 * j and a configuration provider from the parent in w40, which is held as k.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

final class o00 implements s40 {
  private final m00 l;
  private t40 a;
  private ln1<g5_2> b;
  private ln1<Runnable> c;
  private ln1<n51> d;
  private ln1<f51> e;
  private ln1<Set<ob0<j80>>> f;
  private ln1<k80> g;
  private ln1<Set<ob0<e90>>> h;
  private ln1<b90> i;
  private ln1<String> j;
  private ln1<p40> k;

  o00(
          m00 parentComponent,
          b60 moduleProvider,
          t40 sharedState) {
    this.l = parentComponent;
    this.a = sharedState;
    b = new v40(sharedState);
    c = new u40(sharedState);
    d = e60.a(moduleProvider);
    e = c60.a(moduleProvider);
    // The two arguments to hn1.a match the entries added next: here 0 via .a and 2 via .b. For h
    // they are 4 and 3.
    f =
            hn1.a(0, 2)
                    .b(parentComponent.F1)
                    .b(parentComponent.G1)
                    .c();
    g =
            zm1.a(
                    q80.a(f));
    h =
            hn1.a(4, 3)
                    .a(parentComponent.T1)
                    .a(parentComponent.U1)
                    .a(parentComponent.V1)
                    .b(
                            parentComponent.f2)
                    .b(
                            parentComponent.g2)
                    .b(
                            parentComponent
                                    .h2)
                    .a(parentComponent.W1)
                    .c();
    i =
            zm1.a(
                    d90.a(h));
    j = d60.a(moduleProvider);
    ln1 configurationProvider =
            parentComponent.n2.c;
    // k is built last because w40 receives the providers assigned above, and any not yet set would
    // be passed as null.
    k =
            zm1.a(
                    new w40(
                            b,
                            c,
                            configurationProvider,
                            d,
                            e,
                            g,
                            i,
                            j));
  }

  @Override
  public final i30 a() {
    // The value from k is passed to fn1.b together with a message about null results from a
    // non-nullable method.
    return fn1.b(
            k.get(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
