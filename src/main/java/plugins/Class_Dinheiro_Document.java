/*
 * Every edit path, typing, pasting or deleting, is routed through replace, which rebuilds the
 * whole text from its digits, so the field never holds anything but a formatted amount.
 */
package plugins;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of the money fields: keeps only the digits and shows them as Brazilian currency with
 * two decimals, so "18000" shows "180,00" and typing 1 2 3 4 5 6 shows "1.234,56".
 */
public class Class_Dinheiro_Document extends PlainDocument {

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        replace(offs, 0, str, a);
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {
        replace(offs, len, "", null);
    }

    @Override
    public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        String atual = getText(0, getLength());
        // The text as it would look after the edit is built first and then stripped to digits; an
        // empty result, for example after deleting everything, formats as "0,00".
        String digitos = (atual.substring(0, offset) + (text == null ? "" : text) + atual.substring(offset + length)).replaceAll("[^0-9]", "");
        BigDecimal valor = new BigDecimal(digitos.isEmpty() ? BigInteger.ZERO : new BigInteger(digitos), 2);
        // The super methods are used because this class's own insertString and remove call back
        // into replace.
        super.remove(0, getLength());
        super.insertString(0, new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor), attrs);
    }
}
