package banco_de_dados;

import analise_dados.Class_Save_Erros;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import personalizados.IbrOptionpane;

import variaveis.Class_Variaveis_Hoteis;

/**
 * Opens a new connection to the Firebird database named in configuracoes.properties (working
 * directory, or the file in the system property "configuracoes"). The settings are read on first
 * use, so every launcher connects as the program does.
 */
public class Class_Conexao {

    private static String USUARIO = null;
    private static String SENHA = null;

    /**
     * Returns a new connection with the UTF8 encoding; on failure the error is saved and shown, and
     * null is returned.
     */
    public static Connection GetConnection() {
        try {
            if (Class_Variaveis_Hoteis.FB_HOST == null) {
                LerConfiguracoes();
            }
            Properties props = new Properties();
            props.setProperty("user", USUARIO);
            props.setProperty("password", SENHA);
            props.setProperty("encoding", "UTF8");
            return DriverManager.getConnection("jdbc:firebirdsql:" + Class_Variaveis_Hoteis.FB_HOST + "/" + Class_Variaveis_Hoteis.FB_PORTA + ":" + Class_Variaveis_Hoteis.FB_LOCAL, props);
        } catch (IOException | SQLException e) {
            Class_Save_Erros.Save_Erros("BANCO_DE_DADOS", "CLASS_CONEXAO", e.toString());
            IbrOptionpane.Show(null, "Falha ao conectar ao banco de dados: " + e.getMessage());
            return null;
        }
    }

    private static void LerConfiguracoes() throws IOException {
        Properties conf = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(System.getProperty("configuracoes", "configuracoes.properties")), StandardCharsets.UTF_8)) {
            conf.load(reader);
        }
        Class_Variaveis_Hoteis.FB_PORTA = Integer.valueOf(conf.getProperty("FB_PORTA", "3050").trim());
        Class_Variaveis_Hoteis.FB_LOCAL = conf.getProperty("FB_LOCAL").trim();
        Class_Variaveis_Hoteis.FB_RELATORIOS = conf.getProperty("FB_RELATORIOS").trim();
        Class_Variaveis_Hoteis.SYSTEM_ID = conf.getProperty("SYSTEM_ID").trim();
        USUARIO = conf.getProperty("FB_USUARIO").trim();
        SENHA = conf.getProperty("FB_SENHA").trim();
        Class_Variaveis_Hoteis.FB_HOST = conf.getProperty("FB_HOST").trim();
    }
}
