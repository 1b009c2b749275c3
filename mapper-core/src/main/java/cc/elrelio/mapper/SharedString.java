package cc.elrelio.mapper;

import java.io.Serializable;

/**
 * A mutable string that the wrappers share with the SQL they build.
 */
public class SharedString implements Serializable {

    private String stringValue;

    public SharedString(String stringValue) {
        this.stringValue = stringValue;
    }

    public static SharedString emptyString() {
        return new SharedString("");
    }

    public static SharedString nullString() {
        return new SharedString(null);
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void toEmpty() {
        stringValue = "";
    }

    public void toNull() {
        stringValue = null;
    }

    /**
     * Appends with ",", or sets the value when it is null or empty.
     */
    public void addString(String value) {
        stringValue = stringValue == null || stringValue.isEmpty() ? value : stringValue + "," + value;
    }
}
