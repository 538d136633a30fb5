package hoteis;

import banco_de_dados.Class_Conexao;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: the test database, and a watcher that answers the dialogs the program opens.
 * Every JOptionPane is recorded in MENSAGENS and closed (a question takes the next answer in
 * RESPOSTAS, NO when none is queued); a dialog class with an action in ACOES gets that action; any
 * other dialog is recorded as unexpected and closed, so no test ever hangs on a modal dialog.
 * Clicks and keys run on the event thread, as a user's do: a modal dialog they open has entered
 * its own event loop before the answer or action queued for it runs; a dialog shown from another
 * thread can miss an answer that comes before its loop starts, and hang or return none.
 */
public class Auxiliar_Teste {

    public static final List<String> MENSAGENS = Collections.synchronizedList(new ArrayList<>());
    public static final Deque<Integer> RESPOSTAS = new ArrayDeque<>();
    public static final Map<Class<?>, Consumer<JDialog>> ACOES = new ConcurrentHashMap<>();
    private static final Set<Window> VISTAS = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    static {
        Thread vigia = new Thread(() -> {
            while (true) {
                for (Window janela : Window.getWindows()) {
                    if (janela instanceof JDialog && janela.isShowing() && VISTAS.add(janela)) {
                        Atender((JDialog) janela);
                    } else if (!janela.isShowing()) {
                        VISTAS.remove(janela);
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        vigia.setDaemon(true);
        vigia.start();
    }

    private static void Atender(JDialog dialogo) {
        JOptionPane pane = Procurar(dialogo.getContentPane(), JOptionPane.class);
        if (pane != null) {
            MENSAGENS.add(String.valueOf(pane.getMessage()));
            Integer resposta;
            synchronized (RESPOSTAS) {
                resposta = pane.getOptionType() == JOptionPane.DEFAULT_OPTION ? Integer.valueOf(JOptionPane.OK_OPTION)
                        : RESPOSTAS.isEmpty() ? Integer.valueOf(JOptionPane.NO_OPTION) : RESPOSTAS.poll();
            }
            SwingUtilities.invokeLater(() -> pane.setValue(resposta));
        } else if (ACOES.containsKey(dialogo.getClass())) {
            Consumer<JDialog> acao = ACOES.get(dialogo.getClass());
            SwingUtilities.invokeLater(() -> new Thread(() -> acao.accept(dialogo)).start());
        } else {
            MENSAGENS.add("inesperado: " + dialogo.getClass().getSimpleName());
            SwingUtilities.invokeLater(dialogo::dispose);
        }
    }

    /**
     * The first component of the given type inside the container, or null.
     */
    public static <T> T Procurar(Container container, Class<T> tipo) {
        for (Component c : container.getComponents()) {
            if (tipo.isInstance(c)) {
                return tipo.cast(c);
            }
            if (c instanceof Container) {
                T achado = Procurar((Container) c, tipo);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /**
     * Empties the user's data, puts the map back at 8 rooms per row and clears the watcher's
     * state and the map's filters.
     */
    public static void Limpar() throws Exception {
        for (String tabela : new String[]{"HOTEIS_SERVICO", "HOTEIS_HOSPEDAGENS", "CONTAS_RECEBIDAS", "CONTAS_RECEBER", "ORDEM_SERVICO_SERVICOS",
            "ORDEM_SERVICO", "HOTEIS_QUARTOS", "HOTEIS_CATEGORIAS", "CLIENTES", "PRODUTOS"}) {
            Executar("delete from " + tabela);
        }
        Executar("delete from SERVICOS where SERVICO_ID > 2");
        Executar("update or insert into CONFIGURACOES(CONFIG_MAC, CONFIG_HOTEIS_QUARTOS_LINHA) values('TERMINAL01', 8) matching(CONFIG_MAC)");
        Class_Exibe_Quartos.CATEGORIA = 0;
        Class_Exibe_Quartos.HOSPEDE = null;
        Class_Thread_Atualiza_Status.IsThread = false;
        MENSAGENS.clear();
        RESPOSTAS.clear();
        ACOES.clear();
    }

    /**
     * Closes every window a test left open.
     */
    public static void Fechar() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window janela : Window.getWindows()) {
                janela.dispose();
            }
        });
    }

    public static void Executar(String sql, Object... valores) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = Preparar(conn, sql, valores)) {
            Pstmt.execute();
        }
    }

    /**
     * The first column of the first row, or null.
     */
    public static Object Valor(String sql, Object... valores) throws Exception {
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = Preparar(conn, sql, valores); ResultSet rs = Pstmt.executeQuery()) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /**
     * Runs an "insert ... returning" and gives the new id.
     */
    public static int Inserir(String sql, Object... valores) throws Exception {
        return ((Number) Valor(sql, valores)).intValue();
    }

    private static PreparedStatement Preparar(Connection conn, String sql, Object... valores) throws Exception {
        PreparedStatement Pstmt = conn.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            Pstmt.setObject(i + 1, valores[i]);
        }
        return Pstmt;
    }

    public static int Quarto(String numero, Integer categoria, int status, double diaria) throws Exception {
        return Inserir("insert into HOTEIS_QUARTOS(HOTEL_QUARTO_NUMERO, HOTEL_QUARTO_CAMA_CASAL, HOTEL_QUARTO_CAMA_SOLTEIRO, HOTEL_QUARTO_VALOR_DIARIA, "
                + "HOTEL_QUARTO_STATUS, HOTEL_QUARTO_CATEGORIA) values(?, 1, 0, ?, ?, ?) returning HOTEL_QUARTO_ID", numero, diaria, status, categoria);
    }

    public static int Hospede(String nome) throws Exception {
        return Inserir("insert into CLIENTES(CLIENTE_NOME) values(?) returning CLIENTE_ID", nome);
    }

    public static int Categoria(String descricao) throws Exception {
        return Inserir("insert into HOTEIS_CATEGORIAS(HOTEL_CATEGORIA_DESCR) values(?) returning HOTEL_CATEGORIA_ID", descricao);
    }

    /**
     * An active stay with its service 1 row, as Interface_Reserva writes it.
     */
    public static int Hospedagem(int quarto, int hospede, Timestamp checkin, Timestamp checkout, double valor) throws Exception {
        int id = Inserir("insert into HOTEIS_HOSPEDAGENS(HOTEL_HOSP_HOSPEDE, HOTEL_HOSP_QUARTO, HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT, HOTEL_HOSP_ADULTOS, "
                + "HOTEL_HOSP_CRIANCAS, HOTEL_HOSP_USER, HOTEL_HOSP_VAL_DIARIA) values(?, ?, ?, ?, 1, 0, 1, ?) returning HOTEL_HOSP_ID", hospede, quarto, checkin, checkout, valor);
        Executar("insert into HOTEIS_SERVICO(HOTEL_SERVICO_HOSPEDAGEM, HOTEL_SERVICO_USER, HOTEL_SERVICO_SERVICE, HOTEL_SERVICO_VALOR) values(?, 1, 1, ?)", id, valor);
        return id;
    }

    /**
     * Today plus the given days, at the given hour and minute.
     */
    public static Timestamp Data(int dias, int hora, int minuto) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, dias);
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, minuto);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return new Timestamp(cal.getTimeInMillis());
    }

    /**
     * A private field, declared by the class or one it extends: a static one when alvo is the
     * class, else the object's own.
     */
    @SuppressWarnings("unchecked")
    public static <T> T Campo(Object alvo, String nome) throws Exception {
        Class<?> classe = alvo instanceof Class ? (Class<?>) alvo : alvo.getClass();
        while (classe.getSuperclass() != null && Arrays.stream(classe.getDeclaredFields()).noneMatch(f -> f.getName().equals(nome))) {
            classe = classe.getSuperclass();
        }
        Field campo = classe.getDeclaredField(nome);
        campo.setAccessible(true);
        return (T) campo.get(alvo instanceof Class ? null : alvo);
    }

    public static void Tecla(Component componente, int tecla) {
        NoEDT(() -> componente.dispatchEvent(new KeyEvent(componente, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED)));
    }

    public static void Clicar(AbstractButton botao) {
        NoEDT(botao::doClick);
    }

    /**
     * Runs the action on the event thread and waits for it, modal dialogs included; what it
     * throws is thrown here.
     */
    public static void NoEDT(Runnable acao) {
        try {
            SwingUtilities.invokeAndWait(acao);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits up to ten seconds for the condition.
     */
    public static boolean Esperar(java.util.function.BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condicao.getAsBoolean();
    }
}
