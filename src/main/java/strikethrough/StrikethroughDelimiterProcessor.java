package strikethrough;

import Ha.u_2;
import Ha.z_2;

import Ka.a_2;
import Ka.b_2;

/**
 * Both delimiter characters are '~', and the minimum run length is two.
 */
public class StrikethroughDelimiterProcessor implements a_2 {

    @Override
    public char a() {
        return '~';
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public int e(b_2 opener, b_2 closer) {
        // Runs shorter than two on either side return 0, so the pair is not used for
        // strikethrough.
        if (opener.length() >= 2 && closer.length() >= 2) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void b(z_2 opener, z_2 closer, int delimiterUse) {
        u_2 strikethrough = new Aa.a_2();

        // Move every node between the two delimiters into the new node.
        u_2 tmp = opener.e();
        while (tmp != null && tmp != closer) {
            // next is read before tmp is moved, so the walk continues after tmp is re-parented.
            u_2 next = tmp.e();
            strikethrough.b(tmp);
            tmp = next;
        }

        opener.h(strikethrough);
    }

    @Override
    public char d() {
        return '~';
    }
}
