package sigma.rules.engine;

import java.util.Calendar;

/**
 * Applies one condition operator to the actual property value and the condition's expected values
 * (the sign each operator stands for is in Condition.resolveOperator). A null operator (an unknown
 * sign) never matches. Ordering signs compare numbers, or dotted versions for the app version; the
 * date signs compare "yyyy-MM-dd[ HH:mm]" values. A value that doesn't parse doesn't match.
 */
public final class MatchEvaluator {
    public static final MatchEvaluator INSTANCE = new MatchEvaluator();

    private interface Test {
        boolean test(String actual, String expected);
    }

    public final boolean matches(String actual, String[] expected, ConditionOperator operator) {
        if (operator == null) return false;
        if (operator == OperatorStartsWith.INSTANCE) return any(actual, expected, String::equals); // any of
        if (operator == SeverityMedium.INSTANCE) return !any(actual, expected, String::equals); // none of
        if (operator == ModeNone.INSTANCE) return first(expected) != null && actual.equals(first(expected)); // equal
        if (operator == SeverityHigh.INSTANCE) return !actual.equals(first(expected)); // not equal
        if (operator == SeverityInfo.INSTANCE) return any(actual, expected, String::startsWith); // start with
        if (operator == OperatorEquals.INSTANCE) return !any(actual, expected, String::startsWith); // not starts with
        if (operator == ModeAll.INSTANCE) return any(actual, expected, String::endsWith); // ends with
        if (operator == ModeAny.INSTANCE) return !any(actual, expected, String::endsWith); // not ends with
        if (operator == OperatorNotEquals.INSTANCE || operator == OperatorGreater.INSTANCE) {
            return any(actual, expected, String::contains); // contains, contains any of
        }
        if (operator == OperatorRegex.INSTANCE || operator == OperatorLess.INSTANCE) {
            return !any(actual, expected, String::contains); // not contains, contains none of
        }
        if (operator == SeverityCritical.INSTANCE || operator == OperatorEndsWith.INSTANCE || operator == OperatorContains.INSTANCE) {
            Calendar a = DateUtils.INSTANCE.parseDate(actual);
            Calendar e = first(expected) == null ? null : DateUtils.INSTANCE.parseDate(first(expected));
            if (a == null || e == null) return false;
            if (operator == SeverityCritical.INSTANCE) { // on date
                return a.get(Calendar.YEAR) == e.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == e.get(Calendar.DAY_OF_YEAR);
            }
            return operator == OperatorEndsWith.INSTANCE ? a.before(e) : a.after(e); // before time, after time
        }
        Integer order = operator instanceof ValueKind ? compareVersions(actual, first(expected)) : compareNumbers(actual, first(expected));
        if (order == null) return false;
        if (operator == TypeText.INSTANCE || operator == TypeNumber.INSTANCE) return order > 0; // greater
        if (operator == TypeList.INSTANCE || operator == TypeVersion.INSTANCE) return order < 0; // less
        if (operator == TypeDate.INSTANCE || operator == TypeBoolean.INSTANCE) return order >= 0; // greater equal
        return order <= 0; // less equal (TypeEnum, SeverityLow)
    }

    private static String first(String[] values) {
        return values.length == 0 ? null : values[0];
    }

    private static boolean any(String actual, String[] expected, Test test) {
        for (String value : expected) {
            if (value != null && test.test(actual, value)) return true;
        }
        return false;
    }

    private static Integer compareNumbers(String actual, String expected) {
        try {
            return Double.compare(Double.parseDouble(actual.trim()), Double.parseDouble(expected.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "1.10.2" against "1.9": numeric parts from the left, a missing part counting as 0. */
    private static Integer compareVersions(String actual, String expected) {
        if (expected == null) return null;
        String[] a = actual.trim().split("\\.");
        String[] e = expected.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, e.length); i++) {
                long x = i < a.length ? Long.parseLong(a[i]) : 0;
                long y = i < e.length ? Long.parseLong(e[i]) : 0;
                if (x != y) return Long.compare(x, y);
            }
            return 0;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
