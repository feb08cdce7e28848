/*
 * Makes a commonmark parser turn text enclosed by runs of two or more tildes into Strikethrough
 * nodes.
 */
package strikethrough;

import org.commonmark.node.Node;
import org.commonmark.node.Text;

import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public class StrikethroughDelimiterProcessor implements DelimiterProcessor {

    @Override
    public char getOpeningCharacter() {
        return '~';
    }

    @Override
    public int getMinLength() {
        return 2;
    }

    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // Both runs need at least two tildes; returning 0 rejects the pair. Otherwise exactly two
        // are used from each, so in ~~~a~~ the opener keeps one tilde.
        if (opener.length() >= 2 && closer.length() >= 2) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void process(Text opener, Text closer, int delimiterUse) {
        // The new node collects every node that lies between the opener and the closer.
        Node strikethrough = new org.commonmark.ext.gfm.strikethrough.Strikethrough();

        // Move every node between the two delimiters into the new node.
        Node tmp = opener.getNext();
        while (tmp != null && tmp != closer) {
            // next is saved first because appendChild detaches tmp from its siblings, after which
            // tmp.getNext() would no longer lead to the closer.
            Node next = tmp.getNext();
            strikethrough.appendChild(tmp);
            tmp = next;
        }

        opener.insertAfter(strikethrough);
    }

    @Override
    public char getClosingCharacter() {
        return '~';
    }
}
