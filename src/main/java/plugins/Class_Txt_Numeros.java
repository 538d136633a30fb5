/*
 * Filters each insertion down to its digits before it reaches the document, so typed or pasted
 * letters vanish silently.
 */
package plugins;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only.
 */
public class Class_Txt_Numeros extends JTextField {

    public Class_Txt_Numeros() {
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                // Pasting "12a3" inserts "123"; a null string inserts nothing.
                if (str != null) {
                    super.insertString(offs, str.replaceAll("[^0-9]", ""), a);
                }
            }
        });
    }
}
