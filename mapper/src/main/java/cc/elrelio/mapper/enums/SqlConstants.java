/*
 * Shared string fragments for composing SQL text: wildcard, CONCAT keyword, punctuation, quote,
 * empty string, and Begin/End labels.
 */
package cc.elrelio.mapper.enums;

import java.io.Serializable;

public interface SqlConstants extends Serializable {

    String PERCENT = "%";
    String CONCAT = "CONCAT";
    String COLON = ":";
    String COMMA = ",";
    String DOT = ".";
    String EMPTY = "";
    String SPACE = " ";
    String EQUALS = "=";
    String QUOTE = "'";
    String BETWEEN_BEGIN = "Begin";
    String BETWEEN_END = "End";
}
