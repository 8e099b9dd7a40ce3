/*
 * Clause for a timestamp plus a TimeFormat that chooses relative or absolute rendering, with an
 * optional style. toText matches the format against the two singletons and passes the time to
 * TimeFormatter, so any other format throws there. Equality and hashing cover the time, the style
 * and the format.
 */
package richtext;

import java.util.Objects;

public final class TimeClause implements Clause {
    /**
     * Passed as is to TimeFormatter; this class never interprets it.
     */
    private final long time;
    private final Style style;
    private final TimeFormat format;

    public TimeClause(long time, TimeFormat format) {
        this(time, null, format);
    }

    public TimeClause(long time, Style style, TimeFormat format) {
        this.time = time;
        this.style = style;
        this.format = format;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public TimeFormat getFormat() {
        return format;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeClause)) {
            return false;
        }
        TimeClause other = (TimeClause) o;
        return time == other.time
                && Objects.equals(style, other.style)
                && Objects.equals(format, other.format);
    }

    @Override
    public int hashCode() {
        // format must be non-null here, unlike in equals. For example, time 0 with no style hashes
        // to format.hashCode().
        return (Long.hashCode(time) * 31 + (style == null ? 0 : style.hashCode())) * 31 + format.hashCode();
    }

    @Override
    public String toString() {
        return "TimeClause(time=" + time + ", style=" + style + ", format=" + format + ")";
    }

    /**
     * The implementations do not override equals, so a comparison matches only the same object.
     * Each has a private constructor, which leaves INSTANCE as the only value that toText accepts.
     */
    public interface TimeFormat {
        /**
         * Displays the date and time in absolute form.
         */
        final class AbsoluteFormat implements TimeFormat {
            public static final AbsoluteFormat INSTANCE = new AbsoluteFormat();

            private AbsoluteFormat() {
            }
        }

        /**
         * Displays the date or time relative to now.
         */
        final class RelativeFormat implements TimeFormat {
            public static final RelativeFormat INSTANCE = new RelativeFormat();

            private RelativeFormat() {
            }
        }


    }
}
