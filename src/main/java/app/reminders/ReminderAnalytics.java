/*
 * Reports steps of the reminder-creation flow to the analytics object given at construction. Each
 * method logs one event, named for the date, time or interval picker, and the callback passed to
 * logEvent adds a single Action parameter saying what the user did. Several methods share an event
 * name, so the Action value is what separates, for example, a date pick from its cancel. The class
 * keeps no other state and imposes no order of calls.
 */
package app.reminders;

import analytics2.Analytics;
import analytics2.EventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReminderAnalytics {
   private final Analytics analytics;

   /**
    * A null analytics object fails here rather than at the first logged event.
    */
   public ReminderAnalytics(@NotNull Analytics analytics) {
      super();
      Intrinsics.checkNotNullParameter(analytics, "analytics");
      this.analytics = analytics;
   }

   public final void trackPickDate() {
      // The parameter is added only inside the callback, so whether it reaches the event depends
      // on logEvent invoking it with a builder.
      this.analytics.logEvent("Create Reminder - Pick Date", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Pick");
            return Unit.INSTANCE;
         }
      });
   }

   public final void trackPickDateCancel() {
      this.analytics.logEvent("Create Reminder - Pick Date", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Cancel");
            return Unit.INSTANCE;
         }
      });
   }

   public final void trackPickTimeSet() {
      // Shares the Set reminder action with trackPickIntervalSet; only the event name, Pick Time
      // versus Pick Interval, tells them apart.
      this.analytics.logEvent("Create Reminder - Pick Time", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Set reminder");
            return Unit.INSTANCE;
         }
      });
   }

   public final void trackPickTimeAddRepeat() {
      this.analytics.logEvent("Create Reminder - Pick Time", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Add repeat");
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Back is logged under Pick Time here and under Pick Interval by trackPickIntervalBack.
    */
   public final void trackPickTimeBack() {
      this.analytics.logEvent("Create Reminder - Pick Time", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Back");
            return Unit.INSTANCE;
         }
      });
   }

   public final void trackPickIntervalSet() {
      this.analytics.logEvent("Create Reminder - Pick Interval", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Set reminder");
            return Unit.INSTANCE;
         }
      });
   }

   public final void trackPickIntervalBack() {
      this.analytics.logEvent("Create Reminder - Pick Interval", new Function1<EventBuilder, Unit>() {
         @Override
         public final Unit invoke(@NotNull EventBuilder event) {
            Intrinsics.checkNotNullParameter(event, "event");
            event.addParam("Action", "Back");
            return Unit.INSTANCE;
         }
      });
   }
}
