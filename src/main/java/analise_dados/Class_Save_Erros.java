/*
 * Logging never throws to its callers: an IOException while opening or writing the log is only
 * printed to standard error, and the caller carries on.
 */
package analise_dados;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends one dated line per error to Log_Erros.txt in the working directory.
 */
public class Class_Save_Erros {

    public static void Save_Erros(String modulo, String classe, String erro) {
        // The true flag appends, so earlier lines are kept.
        try (FileWriter log = new FileWriter("Log_Erros.txt", StandardCharsets.UTF_8, true)) {
            log.write(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " | " + modulo + " | " + classe + " | " + erro + System.lineSeparator());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
