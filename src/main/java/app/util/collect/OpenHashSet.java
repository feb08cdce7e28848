/*
 * Set of non-null objects kept in one open-addressed array with linear probing, whose length is a
 * power of two from tableSizeFor and doubles in rehash. add and remove both hash with hash and
 * mask the result to a home slot, then walk forward, wrapping at the end, until they find an equal
 * element or an empty slot. Removal shifts later entries back instead of leaving markers, so every
 * probe run stays unbroken and lookup can stop at the first null. getTable exposes the live
 * backing array, nulls included.
 */
package app.util.collect;

public final class OpenHashSet {
    /**
     * Null marks an empty slot, so null elements cannot be stored.
     */
    Object[] table;
    int size;
    /**
     * Always table length minus one; masking a hash with it picks a slot, e.g. 16 slots give mask
     * 15.
     */
    int mask;
    int threshold;
    final float loadFactor;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public OpenHashSet(int expected, float loadFactor) {
        this.loadFactor = loadFactor;
        int cap = TableSizes.tableSizeFor(expected);
        this.mask = cap - 1;
        // Example: the default 16 slots at 0.75 give a threshold of 12.
        this.threshold = (int) (loadFactor * (float) cap);
        this.table = new Object[cap];
    }

    static int hash(int code) {
        // Multiplying scatters the bits, and the xor folds the high half into the low half so the
        // mask also depends on high-order bits.
        code *= -1640531527;
        return code ^ code >>> 16;
    }

    public boolean add(Object o) {
        Object[] tab = this.table;
        int m = this.mask;
        int i;
        Object c;
        // linear probing until a free slot or an equal element is found
        probe:
        if ((c = tab[i = hash(o.hashCode()) & m]) != null) {
            // A null element fails earlier, because o.hashCode() throws NullPointerException.
            if (c.equals(o)) {
                return false;
            }

            do {
                // The mask wraps the index past the end, e.g. with mask 15 slot 15 moves on to
                // slot 0.
                i = i + 1 & m;
                c = tab[i];
                if (c == null) {
                    // Leaving the labeled block jumps to the store below with i at the free slot
                    // found.
                    break probe;
                }
            } while (!c.equals(o));

            return false;
        }

        tab[i] = o;
        // The table grows after the insert once size reaches threshold; with 0.75 the 12th element
        // in 16 slots doubles the table to 32, so probing always finds a free slot.
        if (++this.size >= this.threshold) {
            this.rehash();
        }

        return true;
    }

    public Object[] getTable() {
        // Returns the backing array itself, with null gaps, so writes to it change the set.
        return this.table;
    }

    void rehash() {
        Object[] oldTab = this.table;
        int oldCap = oldTab.length;
        int newCap = oldCap << 1;
        int newMask = newCap - 1;
        Object[] newTab = new Object[newCap];

        int remaining = this.size;
        // Each of the size elements moves exactly once; the inner loop walks oldCap downward past
        // nulls and relies on there being exactly size non-null slots.
        while (remaining-- != 0) {
            // skip empty slots of the old table, walking down from its end
            do {
            } while(oldTab[--oldCap] == null);

            int i;
            // Elements are already distinct, so only a free slot is sought and no equals check is
            // needed.
            if (newTab[i = hash(oldTab[oldCap].hashCode()) & newMask] != null) {
                do {
                    i = i + 1 & newMask;
                } while(newTab[i] != null);
            }
            newTab[i] = oldTab[oldCap];
        }

        this.mask = newMask;
        // Example: after growing to 32 slots at 0.75 the next growth happens at 24 elements.
        this.threshold = (int)((float)newCap * this.loadFactor);
        this.table = newTab;
    }

    public boolean remove(Object o) {
        Object[] tab = this.table;
        int m = this.mask;
        int i;
        Object c;
        // An empty home slot proves absence, because add would have placed the element there or
        // further along an unbroken run.
        if ((c = tab[i = hash(o.hashCode()) & m]) == null) {
            return false;
        } else if (c.equals(o)) {
            return this.backShiftRemove(i, tab, m);
        } else {
            do {
                i = i + 1 & m;
                c = tab[i];
                if (c == null) {
                    return false;
                }
            } while(!c.equals(o));

            return this.backShiftRemove(i, tab, m);
        }
    }

    boolean backShiftRemove(int pos, Object[] tab, int m) {
        // Deletes without markers: the gap at pos is filled by moving back later run entries that
        // could no longer be reached past it, and the loop ends at the first empty slot.
        --this.size;

        while (true) {
            int next = pos + 1;
            while (true) {
                next &= m;
                Object cur = tab[next];
                if (cur == null) {
                    // The run ends here, so the last gap is cleared.
                    tab[pos] = null;
                    return true;
                }

                int slot = hash(cur.hashCode()) & m;
                // shift the entry back unless its home slot lies cyclically in (pos, next]
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    tab[pos] = cur;
                    // The vacated slot becomes the new gap and the scan resumes just after it.
                    pos = next;
                    break;
                }

                ++next;
            }
        }
    }
}
