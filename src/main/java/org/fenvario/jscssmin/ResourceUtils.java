/*
 * Classifies a single HTML line as a JavaScript include, a stylesheet link or a comment, and
 * builds the matching line or group object from that type. Checks run in the order JavaScript,
 * CSS, comment, and the first match wins; any other line throws IllegalArgumentException, so only
 * lines of these three kinds can be passed.
 */
package org.fenvario.jscssmin;

import org.fenvario.jscssmin.model.CSSResource;
import org.fenvario.jscssmin.model.CSSResourceGroup;
import org.fenvario.jscssmin.model.JavaScriptResource;
import org.fenvario.jscssmin.model.JavaScriptResourceGroup;
import org.fenvario.jscssmin.model.Line;
import org.fenvario.jscssmin.model.ResourceGroup;
import org.fenvario.jscssmin.model.ResourceType;

public class ResourceUtils {



    public static ResourceType getResourceTypeByLine(String line) {
        if (isJavaScriptLine(line)) {
            return ResourceType.JAVASCRIPT;
        }

        if (isCSSLine(line)) {
            return ResourceType.CSS;
        }

        if (isComment(line)) {
            return ResourceType.COMMENT;
        }

        throw new IllegalArgumentException("Resource type is undefined. Line [" + line + "] doesn't represent any known resource.");
    }

    private static boolean isComment(String line) {
        // An empty line counts as a comment, but a line of only spaces trims to empty, fails the
        // pattern and so is rejected by getResourceTypeByLine.
        if (line.isEmpty()) {
            return true;
        }

        line = line.trim();

        // At least one character must sit between the markers, and the trimmed line must be
        // exactly one comment such as <!-- x -->.
        if (line.matches("<!--.+-->")) {
            return true;
        }

        return false;
    }

    static boolean isCSSLine(String line) {
        if (line != null && !line.isEmpty()) {

            // The whole line must be a self-closing tag starting with lowercase <link; only the
            // attribute checks below ignore case.
            if (!line.matches("<link.+/>")) {
                return false;
            }

            // Keeps just the attribute text, e.g. <link rel="stylesheet" href="a.css"/> gives
            // rel="stylesheet" href="a.css".
            String innerText = line.replaceAll("<link(.+)/>", "$1");
            if (innerText.toLowerCase().indexOf("href=".toLowerCase()) == -1) {
                return false;
            }

            if (innerText.toLowerCase().indexOf("rel=\"stylesheet\"".toLowerCase()) == -1
                    && innerText.toLowerCase().indexOf("rel='stylesheet'".toLowerCase()) == -1
                    && innerText.toLowerCase().indexOf("rel=stylesheet".toLowerCase()) == -1) {
                return false;
            }

            return true;

        } else {
            return false;
        }
    }

    static boolean isJavaScriptLine(String line) {
        if (line != null && !line.isEmpty()) {

            // The line is lowercased first, so tag names and attributes match in any case; the
            // script element must be empty and closed on the same line.
            if (!line.toLowerCase().matches("<script.+></script>".toLowerCase())) {
                return false;
            }

            String innerText = line.toLowerCase().replaceAll("<script(.+)></script>".toLowerCase(), "$1");
            if (innerText.toLowerCase().indexOf("src=".toLowerCase()) == -1) {
                return false;
            }

            // Both src= and a text/javascript type with double, single or no quotes are required,
            // in any order.
            if (innerText.toLowerCase().indexOf("type=\"text/javascript\"".toLowerCase()) == -1
                    && innerText.toLowerCase().indexOf("type='text/javascript'".toLowerCase()) == -1
                    && innerText.toLowerCase().indexOf("type=text/javascript".toLowerCase()) == -1) {
                return false;
            }

            return true;

        } else {
            return false;
        }
    }

    public static Line createBlockLine(String line) {
        ResourceType type = getResourceTypeByLine(line);

        if (type == ResourceType.JAVASCRIPT) {
            return new JavaScriptResource(line);

        } else if (type == ResourceType.CSS) {
            return new CSSResource(line);

        } else if (type == ResourceType.COMMENT) {
            return new CommentResource(line);
        } else {
            throw new IllegalArgumentException("Invalid resource type!");
        }

    }

    public static ResourceGroup createResourceGroup(ResourceType type) {
        if (type == ResourceType.JAVASCRIPT) {
            return new JavaScriptResourceGroup();

        } else if (type == ResourceType.CSS) {
            return new CSSResourceGroup();
        } else {
            throw new IllegalArgumentException("Invalid resource type!");
        }
    }
}
