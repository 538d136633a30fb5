/*
 * Caps a text component's length: each insertion is either taken whole or dropped whole, never cut
 * short.
 */
package plugins;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that refuses text past a maximum number of characters.
 */
public class Class_Tamanho_Max_Campo extends PlainDocument {

    private final int max;

    public Class_Tamanho_Max_Campo(int max) {
        this.max = max;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // With max 500 and 498 characters present, pasting 3 inserts nothing; a null string is
        // ignored.
        if (str != null && getLength() + str.length() <= max) {
            super.insertString(offs, str, a);
        }
    }
}
