/*
 * Holds five maps and a flag exactly as they were passed to the constructor, as public final
 * fields. It implements RuleDefaultsSource, which declares no methods.
 */
package sigma.rules.defaults;

import java.util.Map;

/**
 * Default values kept as given: five maps and a flag.
 */
public final class RuleDefaultsImpl implements RuleDefaultsSource {
    public final Map<String, Object> first;
    public final Map<String, Object> second;
    public final Map<String, Object> third;
    public final Map<String, Object> fourth;
    public final Map<String, Object> fifth;
    public final boolean flag;

    /**
     * The maps are stored by reference, so later changes the caller makes to them show through
     * these fields.
     */
    public RuleDefaultsImpl(Map<String, Object> first, Map<String, Object> second, Map<String, Object> third,
                            Map<String, Object> fourth, Map<String, Object> fifth, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
    }
}
