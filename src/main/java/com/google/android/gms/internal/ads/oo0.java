/*
 * Fetches a response for a request. The request adapter yields a future stream that is parsed into
 * n51 on the executor. The future is optionally bounded by a timeout, then watched by a ro0
 * callback before being returned.
 */
package com.google.android.gms.internal.ads;

import java.io.InputStreamReader;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public final class oo0 extends mo0 {

  static final Pattern g =
      Pattern.compile("Received error HTTP response code: (.*)");

  private final o51 d;
  private final pn0 b;
  private final er c;
  final nq0 f;
  private final ScheduledExecutorService e;

  oo0(
          u90 fetcherContext,
          o51 responseParser,
          pn0 requestAdapter,
          er executor,
          ScheduledExecutorService scheduler,
          nq0 fallbackHandler) {
    super(fetcherContext);
    this.d = responseParser;
    this.b = requestAdapter;
    this.c = executor;
    this.e = scheduler;
    this.f = fallbackHandler;
  }

  @Override
  public final ar<n51> c(fh request) {
    // Chain the request and response parsing
    ar responseFuture =
            jq.c(
                    b.b(request),
                    inputStream -> {
                      // Parse the response from the input stream
                      return jq.o(
                              new n51(new k51(d),
                                      l51.a(new InputStreamReader(inputStream))));
                    },
                    c);

    // Apply timeout if enabled
    m1_2<Boolean> timeoutKey = x1_2.t4;
    // Only when the t4 flag is on is the future bounded by u4 seconds on the scheduler, with a
    // TimeoutException handed to qo0.a on fr.b.
    if (h92.e().c(timeoutKey)) {
      m1_2<Integer> timeoutSecondsKey = x1_2.u4;
      responseFuture = jq.e(
              jq.b(responseFuture, h92.e().c(timeoutSecondsKey), TimeUnit.SECONDS, e),
              TimeoutException.class,
              qo0.a,
              fr.b);
    }

    // Attach callback to the response
    ro0 callback = new ro0(this);
    // The callback is attached after the optional timeout wrapping, so it observes the same future
    // the caller receives.
    jq.f(responseFuture, callback, fr.b);

    return responseFuture;
  }
}
