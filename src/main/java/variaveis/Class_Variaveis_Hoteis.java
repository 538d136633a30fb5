/*
 * Holds application-wide state in public static fields: system identity, the current user, mail
 * and database settings, and data for the sale and stay in progress. Any code can read or
 * overwrite any field at any time.
 */
package variaveis;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

public class Class_Variaveis_Hoteis {
    public static String VERSAO_SYS = "";
    public static String DATA_VERSAO = "";
    public static String SYSTEM_ID = null;
    public static String CNPJ_SYS = "";
    /**
     * USER_ID starts at 1 rather than null, so readers get a value even before anything assigns
     * one.
     */
    public static Integer USER_ID = 1;
    public static String USER_NAME = "";
    public static String MAIL_SERVER = null;
    /**
     * This and the other Integer settings that start as null throw NullPointerException if unboxed
     * to int before being set.
     */
    public static Integer MAIL_PORT = null;
    public static String MAIL_USER = null;
    public static String MAIL_PASS = null; 
    public static boolean MAIL_SSL = false;
    public static boolean MAIL_TLS = false;
    public static String FB_HOST = null;
    public static String FB_LOCAL = null;
    public static Integer FB_PORTA = null;
    public static String FB_RELATORIOS = null;
    public static String CAMINHO_SERVIDOR = "";
    public static Integer VENDAS_LOCAL_ESTOQUE = 0;
    /**
     * Both button references start null, so each must be assigned before any use.
     */
    public static JButton btn_pay_consumo = null;
    public static JButton btn_pay_service = null;
    /**
     * These lists start empty and are single shared instances, so a change made through one caller
     * is seen by every reader.
     */
    public static List<String> SELL_ID_CONSUMO = new ArrayList<>();
    public static List<String> SELL_ID_SERVICE = new ArrayList<>();
    public static List<String> SERVICE_DESCRIPTION = new ArrayList<>();
    public static List<Double> SERVICE_VALOR = new ArrayList<>();
    public static Integer SELL_ID_CLIENTE = null;
    public static Integer HOSPEDAGEM_ID = null;
}
