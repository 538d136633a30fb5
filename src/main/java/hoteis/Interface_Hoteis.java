/*
 * Builds a Swing internal frame that shows the hotel's rooms as a scrollable grid, with a filter
 * bar above it and a status legend below it. The constructor reads this machine's column count
 * from CONFIGURACOES, lays out the widgets, fills the category combo from HOTEIS_CATEGORIAs,
 * starts a countdown thread and calls Class_Thread_Atualiza_Status.Thread(). The category, period
 * and guest handlers set static fields of Class_Exibe_Quartos and then put a new
 * Class_Exibe_Quartos into the scroll pane's viewport, which replaces the previous view. The room
 * search instead calls Class_Exibe_Quartos.Search. Most widgets and the column count are static,
 * so every instance of this frame shares them and other classes in the package can reach them.
 */
package hoteis;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import categorias.Interface_Categorias_Quarto;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import personalizados.IbrOptionpane;

import plugins.Class_Txt_Numeros;

import quartos.Interface_Novo_Quarto;
import quartos.Interface_Quartos;

import variaveis.Class_Variaveis_Hoteis;

/**
 * Internal frame holding the room grid and its filters. Because its widgets are static fields,
 * each new instance reassigns them, and static code elsewhere sees the widgets of the frame built
 * last.
 */
public class Interface_Hoteis extends javax.swing.JInternalFrame {
    
    /**
     * Stop flag for the countdown thread started by Thread(). The constructor clears it and
     * formInternalFrameClosing sets it. It is static, so all instances share the same flag.
     */
    private static volatile boolean ThreadStop = false;
    /**
     * Number of room tiles per grid row. GetNumberCols loads it and txt_numero_quartosKeyPressed
     * changes it. It starts at 0 and stays 0 if no CONFIGURACOES row matches this SYSTEM_ID. It is
     * protected static so other classes in package hoteis can read it without an instance.
     */
    protected static Integer NUMERO_QUARTOS_HORIZONTALMENTE = 0;
    /**
     * The order matters: the column count is read before the components, and the room panel inside
     * them, are built; categories are loaded after them because filling the combo box fires its
     * listener, which rebuilds the panel and needs panel_quartos to exist; the status thread starts
     * last, so its first repaint never meets a panel that is still being rebuilt.
     */
    public Interface_Hoteis() {
        GetNumberCols();
        initComponents();
        // The flag is static, so closing an earlier frame left it true. Without this reset, the
        // thread started two lines below would leave its loop at once.
        ThreadStop = false;
        // Replaces the "0" that initComponents put in the field with the count loaded by
        // GetNumberCols.
        txt_numero_quartos.setText(String.valueOf(NUMERO_QUARTOS_HORIZONTALMENTE));
        Thread();
        // IsThread is set before Class_Thread_Atualiza_Status.Thread() is called, since that
        // class's loop checks the flag; this frame never clears it.
        Class_Thread_Atualiza_Status.IsThread = true;
        GetCategoriasQuartos();
        Class_Thread_Atualiza_Status.Thread();
    }

    /**
     * Creates every widget and wires each listener to its handler method. It stacks three areas on
     * a JDesktopPane: the filter bar (jPanel2) on top, the room scroll pane in the middle taking
     * the spare height, and the legend (jPanel1) at the bottom. It ends with pack(), which sizes
     * the frame from its preferred 1200x650 size.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        desktop = new javax.swing.JDesktopPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        panel_quartos = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        txt_categoria_filter = new javax.swing.JComboBox<>();
        jLabel12 = new javax.swing.JLabel();
        txt_data_checkin = new com.toedter.calendar.JDateChooser();
        jToolBar1 = new javax.swing.JToolBar();
        btn_filtro_periodo = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        // The column-count field uses the project's Class_Txt_Numeros instead of a plain
        // JTextField. The key handler still parses its text itself.
        txt_numero_quartos = new Class_Txt_Numeros();
        jLabel3 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        txt_buscar_quarto = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        txt_data_checkout = new com.toedter.calendar.JDateChooser();
        // The check-in spinner starts at today's date with the clock set to 13:00. Only hour and
        // minute are set, so seconds and milliseconds keep the values of the moment of creation.
        java.util.Calendar cal_in = new java.util.GregorianCalendar();
        cal_in.set(java.util.Calendar.HOUR_OF_DAY, 13);
        cal_in.set(java.util.Calendar.MINUTE, 0);
        // The calendar field HOUR_OF_DAY makes each arrow press move the time by one hour, e.g.
        // 13:00 to 14:00. The null bounds leave the value unlimited in both directions.
        javax.swing.SpinnerDateModel sm_in = new javax.swing.SpinnerDateModel(cal_in.getTime(), null, null, java.util.Calendar.HOUR_OF_DAY);
        txt_check_in_hora = new javax.swing.JSpinner(sm_in);
        // The check-out spinner gets its own calendar with the same 13:00 default, so changing one
        // spinner never changes the other.
        java.util.Calendar cal_out = new java.util.GregorianCalendar();
        cal_out.set(java.util.Calendar.HOUR_OF_DAY, 13);
        cal_out.set(java.util.Calendar.MINUTE, 0);
        javax.swing.SpinnerDateModel sm_out = new javax.swing.SpinnerDateModel(cal_out.getTime(), null, null, java.util.Calendar.HOUR_OF_DAY);
        txt_check_out_hora = new javax.swing.JSpinner(sm_out);
        jLabel16 = new javax.swing.JLabel();
        txt_buscar_hospede = new javax.swing.JTextField();
        jToolBar2 = new javax.swing.JToolBar();
        btn_filtro_hospede = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        menu_quartos = new javax.swing.JMenu();
        menu_cadastrar_quarto = new javax.swing.JMenuItem();
        menu_lista_quartos = new javax.swing.JMenuItem();
        menu_categorias = new javax.swing.JMenuItem();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setName("Financeiro"); // NOI18N
        setPreferredSize(new java.awt.Dimension(1200, 650));
        // A VetoableChangeListener may refuse the selection. The veto is only printed, and
        // construction goes on with the frame unselected.
        try {
            setSelected(true);
        } catch (java.beans.PropertyVetoException e1) {
            e1.printStackTrace();
        }
        // Makes the frame visible inside initComponents, before the constructor has loaded
        // categories or started either thread.
        setVisible(true);
        // Only the activated and closing events lead to handlers. The other five callbacks are
        // empty.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        desktop.setBackground(new java.awt.Color(252, 252, 252));

        // The legend panel is transparent and shows only icons and text. Its labels react to no
        // input.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Legenda", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel1.setOpaque(false);

        jLabel4.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        // The legend images come from the /imagens folder on the classpath. If a file is missing,
        // getResource returns null and the ImageIcon constructor fails, which stops construction
        // of the frame.
        jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/quarto_disponivel.png"))); // NOI18N
        jLabel4.setText("Quarto Disponível");
        jLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        jLabel5.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/quarto_ocupado.png"))); // NOI18N
        jLabel5.setText("Quarto Ocupado");
        jLabel5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        jLabel7.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/quarto_reservado.png"))); // NOI18N
        jLabel7.setText("Quarto Reservado");
        jLabel7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel7.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        jLabel8.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/quarto_manutencao.png"))); // NOI18N
        jLabel8.setText("Quarto Manutenção");
        jLabel8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

        jSeparator1.setForeground(new java.awt.Color(0, 0, 0));
        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator1.setMinimumSize(new java.awt.Dimension(45, 10));

        jLabel1.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel1.setText("Para fazer uma reserva ou uma locação, selecione o quarto e pressione a tecla:");

        jLabel10.setFont(new java.awt.Font("Verdana", 1, 48)); // NOI18N
        jLabel10.setText("R");

        jLabel9.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel9.setText("para reserva");

        jLabel13.setFont(new java.awt.Font("Verdana", 1, 48)); // NOI18N
        jLabel13.setText("V");

        jLabel14.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        jLabel14.setText("para visualizar");

        // Lays out the four status icons in a row with 20 px gaps. After the separator come the
        // instruction text and the large R and V letters with their captions.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel4)
                .addGap(20, 20, 20)
                .addComponent(jLabel5)
                .addGap(20, 20, 20)
                .addComponent(jLabel7)
                .addGap(20, 20, 20)
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel1))
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addGap(131, 131, 131)
                        .addComponent(jLabel10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                        .addGap(45, 45, 45)
                        .addComponent(jLabel13)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)))
                .addGap(10, 10, 10))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(33, 33, 33)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel10)
                                .addComponent(jLabel9))
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel13)
                                .addComponent(jLabel14)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        panel_quartos.setBackground(new java.awt.Color(252, 252, 252));
        panel_quartos.setBorder(null);
        // The grid never scrolls sideways, only vertically. Its width stays within the frame
        // because txt_numero_quartosKeyPressed rejects column counts that do not fit.
        panel_quartos.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        panel_quartos.setOpaque(false);
        // First grid view, built after GetNumberCols has set the column count. JViewport.add makes
        // the component the viewport's single view, so each later add in this class swaps in the
        // new instance.
        panel_quartos.getViewport().add(new Class_Exibe_Quartos());

        jPanel2.setOpaque(false);

        jLabel11.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel11.setText("Categoria:");

        txt_categoria_filter.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        // The handler does not check evt.getStateChange(). A selection change fires a deselect
        // event and then a select event, so the grid is rebuilt once for each.
        txt_categoria_filter.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                txt_categoria_filterItemStateChanged(evt);
            }
        });

        jLabel12.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel12.setText("Check-in:");

        txt_data_checkin.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N

        jToolBar1.setFloatable(false);
        jToolBar1.setOpaque(false);

        btn_filtro_periodo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        // Not focusable, so a click on the magnifier leaves keyboard focus in the date or text
        // fields.
        btn_filtro_periodo.setFocusable(false);
        btn_filtro_periodo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btn_filtro_periodo.setOpaque(false);
        btn_filtro_periodo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btn_filtro_periodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_filtro_periodoActionPerformed(evt);
            }
        });
        jToolBar1.add(btn_filtro_periodo);

        jLabel2.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel2.setText("Exibir");
        jLabel2.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

        txt_numero_quartos.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        txt_numero_quartos.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Placeholder only; the constructor overwrites it with the stored count right after
        // initComponents returns.
        txt_numero_quartos.setText("0");
        // Selecting all text on focus means a newly typed count replaces the old one instead of
        // being appended to it.
        txt_numero_quartos.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_numero_quartosFocusGained(evt);
            }
        });
        txt_numero_quartos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_numero_quartosKeyPressed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel3.setText("Horizontalmente");
        jLabel3.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

        jLabel6.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel6.setText("Localizar:");
        jLabel6.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);

        txt_buscar_quarto.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        txt_buscar_quarto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_buscar_quartoFocusGained(evt);
            }
        });
        txt_buscar_quarto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_buscar_quartoKeyPressed(evt);
            }
        });

        jLabel15.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel15.setText("Check-out:");

        txt_data_checkout.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N

        txt_check_in_hora.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        // The spinner's default editor exposes a JFormattedTextField. Its DateFormatter is
        // switched to HH:mm so only hour and minute appear. The casts match the date editor that
        // JSpinner builds for a SpinnerDateModel.
        JFormattedTextField tfin = ((JSpinner.DefaultEditor) txt_check_in_hora.getEditor()).getTextField();
        tfin.setText("13:00");
        DefaultFormatterFactory dffin = (DefaultFormatterFactory) tfin.getFormatterFactory();
        DateFormatter formatterin = (DateFormatter) dffin.getDefaultFormatter();
        formatterin.setFormat(new SimpleDateFormat("HH:mm"));
        // With editing turned off, the time changes only through the arrows, so no typed text ever
        // has to be parsed back into a date.
        tfin.setEditable(false);
        tfin.setBackground(Color.WHITE);
        
        txt_check_out_hora.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        // Same HH:mm set-up for the check-out spinner, on its own editor and formatter.
        JFormattedTextField tfout = ((JSpinner.DefaultEditor) txt_check_out_hora.getEditor()).getTextField();
        tfout.setText("13:00");
        DefaultFormatterFactory dffout = (DefaultFormatterFactory) tfout.getFormatterFactory();
        DateFormatter formatterout = (DateFormatter) dffout.getDefaultFormatter();
        formatterout.setFormat(new SimpleDateFormat("HH:mm"));
        tfout.setEditable(false);
        tfout.setBackground(Color.WHITE);
        
        jLabel16.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel16.setText("Hóspede:");

        txt_buscar_hospede.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        // Same select-all-on-focus behaviour as the other text fields, so typing replaces the
        // previous guest text.
        txt_buscar_hospede.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_buscar_hospedeFocusGained(evt);
            }
        });
        // Enter in the guest field is routed through the button, so the keyboard and the mouse use
        // the same handler.
        txt_buscar_hospede.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_buscar_hospedeKeyPressed(evt);
            }
        });

        jToolBar2.setFloatable(false);
        jToolBar2.setOpaque(false);

        // The guest button is set up like the period button: magnifier icon and not focusable, so
        // the guest field keeps the caret.
        btn_filtro_hospede.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_filtro_hospede.setFocusable(false);
        btn_filtro_hospede.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btn_filtro_hospede.setOpaque(false);
        btn_filtro_hospede.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btn_filtro_hospede.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_filtro_hospedeActionPerformed(evt);
            }
        });
        jToolBar2.add(btn_filtro_hospede);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Two rows share the width. The top row holds guest search, column count and room search.
        // The bottom row holds the check-in and check-out dates and times, the period button and
        // the category combo, which stretches to the remaining width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel16)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_buscar_hospede)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_numero_quartos, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_buscar_quarto, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_data_checkin, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_check_in_hora, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel15)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_data_checkout, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_check_out_hora, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_categoria_filter, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the guest and room-search row sits above the date row with an 18 px gap. The
        // period toolbar is stretched to the height of the date row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                            .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(txt_buscar_hospede, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(txt_buscar_quarto)
                                    .addComponent(jLabel6)
                                    .addComponent(txt_numero_quartos)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addGap(14, 14, 14)))))
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txt_data_checkin, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                            .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txt_data_checkout, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txt_check_in_hora))
                            .addComponent(txt_check_out_hora)))
                    .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel11)
                        .addComponent(txt_categoria_filter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );

        // All three areas sit on the same layer of the desktop pane, so their stacking comes only
        // from the GroupLayout below.
        desktop.setLayer(jPanel1, javax.swing.JLayeredPane.DEFAULT_LAYER);
        desktop.setLayer(panel_quartos, javax.swing.JLayeredPane.DEFAULT_LAYER);
        desktop.setLayer(jPanel2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        GroupLayout desktopLayout = new GroupLayout(desktop);
        desktop.setLayout(desktopLayout);
        // The legend, the grid and the filter bar all span the full desktop width.
        desktopLayout.setHorizontalGroup(
            desktopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panel_quartos)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Only the grid can grow: it has a preferred height of 414 px and no maximum. The filter
        // bar and the legend stay at their preferred heights, with no gaps between the three
        // areas.
        desktopLayout.setVerticalGroup(
            desktopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, desktopLayout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel_quartos, GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jMenuBar1.setBackground(new java.awt.Color(255, 255, 255));

        // The single Quartos menu opens three windows: new room, room list and room categories.
        menu_quartos.setBackground(new java.awt.Color(255, 255, 255));
        menu_quartos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/menu.png"))); // NOI18N
        menu_quartos.setText("Quartos");
        menu_quartos.setFont(new java.awt.Font("Verdana", 1, 14)); // NOI18N
        menu_quartos.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        menu_quartos.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        menu_cadastrar_quarto.setBackground(new java.awt.Color(255, 255, 255));
        menu_cadastrar_quarto.setFont(new java.awt.Font("Verdana", 0, 15)); // NOI18N
        menu_cadastrar_quarto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/adicionar_min.png"))); // NOI18N
        menu_cadastrar_quarto.setText("Cadastrar Quarto");
        menu_cadastrar_quarto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menu_cadastrar_quartoActionPerformed(evt);
            }
        });
        menu_quartos.add(menu_cadastrar_quarto);

        menu_lista_quartos.setBackground(new java.awt.Color(255, 255, 255));
        menu_lista_quartos.setFont(new java.awt.Font("Verdana", 0, 15)); // NOI18N
        menu_lista_quartos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        menu_lista_quartos.setText("Lista de Quartos");
        menu_lista_quartos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menu_lista_quartosActionPerformed(evt);
            }
        });
        menu_quartos.add(menu_lista_quartos);

        menu_categorias.setBackground(new java.awt.Color(255, 255, 255));
        menu_categorias.setFont(new java.awt.Font("Verdana", 0, 15)); // NOI18N
        menu_categorias.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        menu_categorias.setText("Categorias");
        menu_categorias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menu_categoriasActionPerformed(evt);
            }
        });
        menu_quartos.add(menu_categorias);

        jMenuBar1.add(menu_quartos);

        setJMenuBar(jMenuBar1);

        // The desktop pane fills the frame's content pane, with no margins on either axis.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(desktop)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(desktop)
                .addGap(0, 0, 0))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selects the whole count on focus so the next keystrokes replace it.
     */
    private void txt_numero_quartosFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_numero_quartosFocusGained
        txt_numero_quartos.selectAll();      
    }//GEN-LAST:event_txt_numero_quartosFocusGained

    /**
     * On Enter, checks the typed column count, writes it to CONFIGURACOES for this SYSTEM_ID and
     * rebuilds the grid. Empty or blank text is ignored, and other keys do nothing.
     */
    private void txt_numero_quartosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_numero_quartosKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            if(!txt_numero_quartos.getText().trim().isEmpty()){
                // The typed column count times the tile width, Class_Exibe_Quartos.COL_SIZE (85
                // px), must fit the current frame width; e.g. 10 columns need 850 px, so on a 800
                // px frame the entry is rejected and the field reverts to the stored value. A
                // non-numeric entry throws NumberFormatException here, outside the try below, so
                // it is not caught by this handler.
                if((Integer.parseInt(txt_numero_quartos.getText())*Class_Exibe_Quartos.COL_SIZE) <= this.getWidth()){
                    // Values that fit the width but are zero, negative or equal to the stored
                    // count do nothing here. There is no write and no rebuild, and the typed text
                    // stays in the field. The != compares an int with the unboxed stored Integer.
                    if((Integer.parseInt(txt_numero_quartos.getText()) > 0) && (Integer.parseInt(txt_numero_quartos.getText()) != NUMERO_QUARTOS_HORIZONTALMENTE)){
                        try(
                            Connection conn = Class_Conexao.GetConnection();                                
                            PreparedStatement Pstmt = conn.prepareStatement("update CONFIGURACOES set CONFIG_HOTEIS_QUARTOS_LINHA=? where CONFIG_MAC=?")
                        ){
                            // The text is parsed again here. This third parse is the only one
                            // inside the try, so only it is covered by the NumberFormatException
                            // catch.
                            Pstmt.setInt(1, Integer.parseInt(txt_numero_quartos.getText()));
                            Pstmt.setString(2, String.valueOf(Class_Variaveis_Hoteis.SYSTEM_ID));
                            Pstmt.executeUpdate();
                            // The static count changes only after executeUpdate returns, so a
                            // SQLException leaves both the stored count and the grid as they were.
                            // The affected-row count is not read, so memory and the grid change
                            // even when no row matched.
                            NUMERO_QUARTOS_HORIZONTALMENTE = Integer.parseInt(txt_numero_quartos.getText());                        
                            // The new grid is built after the count changes, so the new column
                            // count is in place while the panel is constructed.
                            panel_quartos.getViewport().add(new Class_Exibe_Quartos());
                        }catch(NumberFormatException | SQLException e){
                            e.printStackTrace();
                            Class_Save_Erros.Save_Erros("HOTEIS", "INTERFACE_HOTEIS", e.toString());
                            IbrOptionpane.Show(null, e.toString());
                        }                                                
                    }
                }else{
                    // Entries too wide for the frame are undone by restoring the last accepted
                    // count, e.g. back to 8 after a rejected 12.
                    txt_numero_quartos.setText(String.valueOf(NUMERO_QUARTOS_HORIZONTALMENTE));
                }
            }
        }
    }//GEN-LAST:event_txt_numero_quartosKeyPressed

    /**
     * Asks the countdown thread to stop. It sees the flag only after its current sleep ends, so it
     * can outlive the frame by up to about a second.
     */
    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        ThreadStop = true;
    }//GEN-LAST:event_formInternalFrameClosing

    private void txt_buscar_quartoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_buscar_quartoFocusGained
        txt_buscar_quarto.selectAll();
    }//GEN-LAST:event_txt_buscar_quartoFocusGained

    /**
     * Each time the frame is activated, focus moves to the room search box so the user can type a
     * room right away.
     */
    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        txt_buscar_quarto.grabFocus();
    }//GEN-LAST:event_formInternalFrameActivated

    /**
     * On Enter, passes the untrimmed room text to the static Class_Exibe_Quartos.Search. Unlike
     * the other filters, it puts no new grid into the viewport.
     */
    private void txt_buscar_quartoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_buscar_quartoKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            Class_Exibe_Quartos.Search(txt_buscar_quarto.getText());
        }
    }//GEN-LAST:event_txt_buscar_quartoKeyPressed

    /**
     * Opens the new-room window. This handler does not rebuild the grid afterwards; the grid
     * changes only at its next rebuild.
     */
    private void menu_cadastrar_quartoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menu_cadastrar_quartoActionPerformed
        Interface_Novo_Quarto view = new Interface_Novo_Quarto(null, true);
        view.setVisible(true);    
    }//GEN-LAST:event_menu_cadastrar_quartoActionPerformed

    private void menu_lista_quartosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menu_lista_quartosActionPerformed
        Interface_Quartos view = new Interface_Quartos(null, true);
        view.setVisible(true);  
    }//GEN-LAST:event_menu_lista_quartosActionPerformed

    private void menu_categoriasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menu_categoriasActionPerformed
        Interface_Categorias_Quarto view = new Interface_Categorias_Quarto(null, true);
        view.setVisible(true);
    }//GEN-LAST:event_menu_categoriasActionPerformed

    /**
     * Turns the selected combo entry into a category id, stores it in
     * Class_Exibe_Quartos.CATEGORIA and rebuilds the grid. Id 0 means no category filter.
     */
    private void txt_categoria_filterItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_txt_categoria_filterItemStateChanged
        Integer categoria = 0;
        
        // Index 0 is "Todas", and index -1 occurs while removeAllItems empties the combo. Both
        // leave categoria at 0, so neither reaches the parse below.
        if(txt_categoria_filter.getSelectedIndex() > 0){
            // Entries are built as "ID - DESCR" by GetCategoriasQuartos. For "12 - Suite", the
            // text before " -" is "12", and stripping non-digits gives 12. An entry without " -"
            // would make substring throw.
            categoria = Integer.parseInt(String.valueOf(txt_categoria_filter.getSelectedItem()).substring(0, (String.valueOf(txt_categoria_filter.getSelectedItem())).indexOf(" -")).replaceAll("[^0-9]", ""));
        }
        
        Class_Exibe_Quartos.CATEGORIA = categoria;
        panel_quartos.getViewport().add(new Class_Exibe_Quartos());
    }//GEN-LAST:event_txt_categoria_filterItemStateChanged

    /**
     * Sets CATEGORIA from the combo and rebuilds the grid, whether or not a check-in date is
     * chosen. Only the dated branch wraps this in a try that shows errors in a dialog. The dates
     * and times are not passed here; they remain readable through their protected static fields.
     */
    private void btn_filtro_periodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_filtro_periodoActionPerformed
        if(txt_data_checkin.getDate() != null){
            try{
                Integer categoria = 0;

                if(txt_categoria_filter.getSelectedIndex() > 0){
                    categoria = Integer.parseInt(String.valueOf(txt_categoria_filter.getSelectedItem()).substring(0, (String.valueOf(txt_categoria_filter.getSelectedItem())).indexOf(" -")).replaceAll("[^0-9]", ""));
                }

                Class_Exibe_Quartos.CATEGORIA = categoria;
                panel_quartos.getViewport().add(new Class_Exibe_Quartos());
            }catch(Exception e){
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }else{
            Integer categoria = 0;
            
            if(txt_categoria_filter.getSelectedIndex() > 0){
                categoria = Integer.parseInt(String.valueOf(txt_categoria_filter.getSelectedItem()).substring(0, (String.valueOf(txt_categoria_filter.getSelectedItem())).indexOf(" -")).replaceAll("[^0-9]", ""));
            }
            
            Class_Exibe_Quartos.CATEGORIA = categoria;
            panel_quartos.getViewport().add(new Class_Exibe_Quartos()); 
        }
    }//GEN-LAST:event_btn_filtro_periodoActionPerformed

    /**
     * Selects the guest text on focus so a new search replaces the old one.
     */
    private void txt_buscar_hospedeFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_buscar_hospedeFocusGained
       txt_buscar_hospede.selectAll();
    }//GEN-LAST:event_txt_buscar_hospedeFocusGained

    private void txt_buscar_hospedeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_buscar_hospedeKeyPressed
        // doClick runs btn_filtro_hospede's action listener just as a mouse click would, so Enter
        // and the button share one code path.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            btn_filtro_hospede.doClick();
        }
    }//GEN-LAST:event_txt_buscar_hospedeKeyPressed

    /**
     * Sets or clears the guest filter in Class_Exibe_Quartos.HOSPEDE and rebuilds the grid in both
     * cases.
     */
    private void btn_filtro_hospedeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_filtro_hospedeActionPerformed
        if(!txt_buscar_hospede.getText().trim().isEmpty()){
            // Surrounding spaces are removed before storing, e.g. "  abc " becomes "abc".
            Class_Exibe_Quartos.HOSPEDE = txt_buscar_hospede.getText().trim();
            panel_quartos.getViewport().add(new Class_Exibe_Quartos());
        }else{
            // Blank text sets the filter to null, which clears it. The grid is still rebuilt, so
            // pressing Enter on an empty field resets the guest filter.
            Class_Exibe_Quartos.HOSPEDE = null;
            panel_quartos.getViewport().add(new Class_Exibe_Quartos());
        }
    }//GEN-LAST:event_btn_filtro_hospedeActionPerformed
 
    /**
     * Starts a background thread that counts down in one-second sleeps until ThreadStop becomes
     * true. It shares only that flag with the rest of the class.
     */
    private void Thread(){
        Thread thread = new Thread(){            
            @Override
            public void run(){
                // count runs 5, 4, 3, 2, 1, 0. Each of the five passes with count > 0 sleeps one
                // second, and the pass at 0 resets to 5 without sleeping, so one cycle takes about
                // five seconds.
                int count = 5;
                
                try{
                    // ThreadStop is volatile: it is written from the Swing event thread in
                    // formInternalFrameClosing and must be seen here.
                    while(!ThreadStop){
                        if(count > 0){
                            Thread.sleep(1000);
                            count--;
                        }else{
                            count = 5;                                                       
                        }
                    }                                                                           
                }catch(Exception e){
                    e.printStackTrace();
                    Class_Save_Erros.Save_Erros("HOTEIS", "INTERFACE_HOTEIS", e.toString());
                    IbrOptionpane.Show(null, e.toString());
                }
            }
        };
        thread.start();
    } 
    
    /**
     * Loads the column count for this machine's CONFIGURACOES row into
     * NUMERO_QUARTOS_HORIZONTALMENTE. Try-with-resources closes the result set, statement and
     * connection in reverse order, even on error.
     */
    private static void GetNumberCols(){
        try(
           Connection conn = Class_Conexao.GetConnection();
           PreparedStatement Pstmt = conn.prepareStatement("select CONFIG_HOTEIS_QUARTOS_LINHA from CONFIGURACOES where CONFIG_MAC=?");
        ){
            // SYSTEM_ID is turned into text with String.valueOf and compared with the CONFIG_MAC
            // column. The update in txt_numero_quartosKeyPressed uses the same key.
            Pstmt.setString(1, String.valueOf(Class_Variaveis_Hoteis.SYSTEM_ID));
            try(ResultSet rs = Pstmt.executeQuery()){
                // Only the first matching row is read. If there is no row, the static count keeps
                // its current value: 0 on first load, or the count left by an earlier frame.
                if(rs.next()){
                    NUMERO_QUARTOS_HORIZONTALMENTE = rs.getInt(1);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS", "INTERFACE_HOTEIS", e.toString());
            IbrOptionpane.Show(null, e.toString());
        }
    }
    
    /**
     * Fills the category combo from HOTEIS_CATEGORIAs. Index 0 is always "Todas", followed by one
     * "ID - DESCR" entry per row. Each change to the combo runs
     * txt_categoria_filterItemStateChanged, so the grid is rebuilt as the list changes.
     */
    private static void GetCategoriasQuartos(){
        try(            
            Connection conn = Class_Conexao.GetConnection();
            PreparedStatement Pstmt = conn.prepareStatement("select * from HOTEIS_CATEGORIAs");
            ResultSet rs = Pstmt.executeQuery();
        ){
            // Clearing first means a second frame, or a reload, does not append a duplicate list
            // to the shared static combo.
            txt_categoria_filter.removeAllItems();
            // "Todas" must stay at index 0. The handlers treat index 0 as "no filter" and parse
            // only the entries after it.
            txt_categoria_filter.addItem("Todas");
            
            while(rs.next()){
                // The " - " separator is what the handlers search for when they cut the id out of
                // the selected text. Changing this format means changing that parse too.
                txt_categoria_filter.addItem(rs.getString("HOTEL_CATEGORIA_ID")+" - "+rs.getString("HOTEL_CATEGORIA_DESCR"));
            }
            
            // Leaves "Todas" selected, so the frame opens with CATEGORIA set to 0 and no category
            // filter.
            txt_categoria_filter.setSelectedIndex(0);
        }catch(Exception e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btn_filtro_hospede;
    private javax.swing.JButton btn_filtro_periodo;
    /**
     * Static, so the desktop pane built by the latest frame replaces the one of any earlier
     * instance.
     */
    private static javax.swing.JDesktopPane desktop;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JMenuItem menu_cadastrar_quarto;
    private javax.swing.JMenuItem menu_lista_quartos;
    private javax.swing.JMenuItem menu_categorias;
    private javax.swing.JMenu menu_quartos;
    /**
     * Public and static so other classes can reach the grid's scroll pane without an instance.
     * Every rebuild in this class goes through its viewport.
     */
    public static javax.swing.JScrollPane panel_quartos;
    /**
     * Public and static, so other classes can read the guest search text directly.
     */
    public static javax.swing.JTextField txt_buscar_hospede;
    public static javax.swing.JTextField txt_buscar_quarto;
    /**
     * Static so the static method GetCategoriasQuartos can fill it. Being private, only this class
     * reads the selection.
     */
    private static javax.swing.JComboBox<String> txt_categoria_filter;
    /**
     * The check-in and check-out spinners and date choosers are protected static. Classes in
     * package hoteis can read them directly, since the handlers here pass no dates on.
     */
    protected static javax.swing.JSpinner txt_check_in_hora;
    protected static javax.swing.JSpinner txt_check_out_hora;
    protected static com.toedter.calendar.JDateChooser txt_data_checkin;
    protected static com.toedter.calendar.JDateChooser txt_data_checkout;
    /**
     * Holds the text of the column count. Its value becomes NUMERO_QUARTOS_HORIZONTALMENTE only
     * after a validated Enter.
     */
    protected static javax.swing.JTextField txt_numero_quartos;
    // End of variables declaration//GEN-END:variables
}
