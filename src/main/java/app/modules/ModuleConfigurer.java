/*
 * CommonMark parser extension that adds a strikethrough delimiter processor to the builder;
 * instances come only from the static create factory.
 */
package app.modules;

import org.commonmark.Extension;
import org.commonmark.parser.Parser;

public class ModuleConfigurer implements Parser.ParserExtension, Extension {

    private ModuleConfigurer() {
    }

    public static Extension create() {
        return new ModuleConfigurer();
    }

    @Override public void extend(Parser.Builder builder) {
        builder.customDelimiterProcessor(new strikethrough.StrikethroughDelimiterProcessor());
    }
}
