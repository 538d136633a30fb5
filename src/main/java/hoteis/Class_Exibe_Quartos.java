/*
 * Builds a grid of room tiles from the hotel database that spans the screen width, and lets the
 * user pick a room by mouse, keyboard or number search and open the matching dialog for it. The
 * constructor sizes the grid from the screen width and NumRows and creates one GridBagLayout cell
 * per position. It then fills the tiles with either the rooms free for the chosen check-in and
 * check-out (QuartosPorData) or all rooms filtered by CATEGORIA and HOSPEDE (Quartos). All state
 * is static, so each new instance replaces the grid and the labels that Search, RepaintLabels and
 * the listeners work on. Each tile is a JLabel whose name holds the room ID and whose icon
 * reflects the room status, and Open uses that status with the key pressed to choose a dialog.
 */
package hoteis;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;

import personalizados.IbrOptionpane;

import variaveis.Class_Variaveis_Hoteis;

public class Class_Exibe_Quartos extends JPanel {
    
    /**
     * Name filter read by the constructor, so set it and CATEGORIA before creating an instance.
     * When it is non-null, Quartos lists only rooms with an AUT stay whose client name contains
     * it, and the category filter is dropped. QuartosPorData ignores both filters.
     */
    protected static String HOSPEDE = null;
    /**
     * Category ID filter used by Quartos; a value of 0 or less means all categories.
     */
    protected static Integer CATEGORIA = 0;
    
    /**
     * Pixel height of one grid row, used only to compute backingPanel's height.
     */
    private static final int ROW_SIZE = 80;
    /**
     * Pixel width assumed per cell when deriving GRID_COLS from the screen width.
     */
    protected static final int COL_SIZE = 85;
    /**
     * Set by the constructor before NumRows runs, because NumRows falls back to GRID_COLS when no
     * positive per-row count is found.
     */
    protected static int GRID_COLS = 0;
    protected static int GRID_ROWS = 0;
    /**
     * Horizontal and vertical gap in pixels between grid cells.
     */
    private static final int GAP = 1;
    
    private static Toolkit tk = null;
    private static Dimension d = null;
    private static GridLayout gridlayout = null;
    
    private static JPanel backingPanel = null;
    /**
     * Cell panels indexed [row][col]; room labels are added into them in row-major order, one per
     * cell.
     */
    private static JPanel panelGrid[][] = null;
    
    /**
     * Room tiles in display order, rebuilt by Quartos or QuartosPorData; every highlight reset
     * loops over this array.
     */
    protected static JLabel[] labels;
    
    public Class_Exibe_Quartos() {
        
        tk = Toolkit.getDefaultToolkit();
        d = tk.getScreenSize();
        
        // The column count comes from the screen width in cells of COL_SIZE pixels, rounded up.
        // Example: a width of 1366 gives 1366/85 ≈ 16.07, so 17 columns. NumRows reads it.
        double width = (double)d.width / COL_SIZE;
        GRID_COLS = (int) Math.ceil(width);
        final int dimensionHeight = NumRows() * ROW_SIZE;
        GRID_ROWS = NumRows();
        // panelGrid must exist before Quartos or QuartosPorData run at the end of the constructor,
        // since both add labels into it.
        panelGrid = new JPanel[GRID_ROWS][GRID_COLS];
        // The GridLayout gets the same rows and columns, so cells added in row-major order line up
        // visually with panelGrid[row][col].
        gridlayout = new GridLayout(GRID_ROWS,GRID_COLS,GAP,GAP);
        
        backingPanel = new JPanel(gridlayout);
        backingPanel.setSize(d.width,dimensionHeight);
        backingPanel.setLocation(2,2);
        backingPanel.setOpaque(true);
        
        // Every position gets an empty transparent cell, and cells stay even when no room fills
        // them, so Search and the mouse handlers must skip empty cells.
        for (int row=0;row<GRID_ROWS;row++){
            for (int col=0;col<GRID_COLS;col++){
                panelGrid[row][col] = new JPanel(new GridBagLayout());
                backingPanel.add(panelGrid[row][col]);
                panelGrid[row][col].setOpaque(false);
            }
        }
        backingPanel.setBackground(new Color(252,252,252));
        backingPanel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        add(backingPanel,JLayeredPane.DEFAULT_LAYER);
        
        // A right single click reaches both listeners: MyMouseAdapter highlights the tile on press
        // and OptionIcon highlights it again on click, with the same result.
        final MyMouseAdapter myMouseAdapter = new MyMouseAdapter();
        addMouseListener(myMouseAdapter);
        
        addMouseListener(new OptionIcon());
        
        addMouseMotionListener(myMouseAdapter);
        
        // Both dates must be set; if only one is set, the unfiltered listing is used instead.
        if(Interface_Hoteis.txt_data_checkin.getDate() != null && Interface_Hoteis.txt_data_checkout.getDate() != null){//carrega somente os quartos disponíveis para a data selecionada
            QuartosPorData();
        }else{//carrega todos os quartos
            Quartos(CATEGORIA,HOSPEDE);
        }
    }
    
    /**
     * Counts all rooms without the CATEGORIA or HOSPEDE filters, so the grid has room for the full
     * unfiltered list. On any failure the error is printed, logged and shown, and the result falls
     * back to one row.
     */
    private static Integer NumRows(){
        Integer info = 0;
        try{
            int count = 0;
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select count(*) from HOTEIS_QUARTOS")){
                try (ResultSet rs = Pstmt.executeQuery()){
                    if(rs.next()){
                        count = rs.getInt(1);
                    }
                }
            } 
            // The per-row setting is looked up in CONFIGURACOES by
            // Class_Variaveis_Hoteis.SYSTEM_ID.
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select CONFIG_HOTEIS_QUARTOS_LINHA from CONFIGURACOES where CONFIG_MAC='"+Class_Variaveis_Hoteis.SYSTEM_ID+"'")){
                try (ResultSet rs = Pstmt.executeQuery()){
                    // Without a row for this SYSTEM_ID the rooms wrap at the count in use on the
                    // frame, and without a positive count at the grid's width, as the filling
                    // does.
                    int porLinha = rs.next() ? rs.getInt(1) : Interface_Hoteis.NUMERO_QUARTOS_HORIZONTALMENTE;
                    // The division is integer division, so the +0.5 and ceil always round up by
                    // one whole row. Example: 10 rooms at 4 per row gives 10/4=2, then
                    // ceil(2.5)=3 rows. An exact fit such as 8/4=2 also gives 3, one spare row.
                    info = (int) Math.ceil(count/(porLinha > 0 ? porLinha : GRID_COLS)+0.5);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
            IbrOptionpane.Show(null,ex.toString());
        }
        // Guarantees at least one row, so the grid and GridLayout are never built with zero
        // rows, even when a query above failed.
        if(info == 0){
            info = 1;
        }
        return info;
    }
    
    /**
     * Fills the grid in two passes: a COUNT query sizes labels, then a row query with the same
     * joins and filter builds one tile per row. The two queries must stay in step, since any extra
     * row would index labels out of bounds. The HOSPEDE branch is assigned last, so a name filter
     * replaces the category filter rather than combining with it.
     */
    private static void Quartos(Integer categoria, String hospede){
        try{
            String count = "SELECT COUNT(*) FROM HOTEIS_QUARTOS";
            if(categoria > 0){//Somente quartos da categoria selecionada
                count = "SELECT COUNT(*) FROM HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID where HOTEL_CATEGORIA_ID = '"+categoria+"'";
            }else{//Todos os quartos
                count = "SELECT COUNT(*) FROM HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID";
            }
            // Only stays with HOTEL_HOSP_STATUS AUT are searched. The name is bound as a
            // parameter, and both it and the column are upper-cased, so the match ignores case.
            if(hospede != null){//Pesquisa o quarto do hóspede
                count = "SELECT COUNT(*) FROM HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID "
                        + "inner join HOTEIS_HOSPEDAGENS on HOTEL_QUARTO_ID = HOTEL_HOSP_QUARTO "
                        + "inner join CLIENTES on HOTEL_HOSP_HOSPEDE = CLIENTE_ID where upper(CLIENTE_NOME) containing (?) and HOTEL_HOSP_STATUS='AUT'";
            }
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement(count)){
                if(hospede != null){
                    Pstmt.setString(1, hospede.toUpperCase());
                }
                try (ResultSet rs = Pstmt.executeQuery()){
                    if (rs.next()) {
                        // A count of zero gives an empty array, and the row query below then adds
                        // no tiles.
                        labels = new JLabel[rs.getInt(1)];
                    }
                }
            }
            
            String sql = "select HOTEL_QUARTO_ID, HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID order by HOTEL_QUARTO_NUMERO";
            if(categoria > 0){//Somente quartos da categoria selecionada
                sql = "select HOTEL_QUARTO_ID, HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID where HOTEL_CATEGORIA_ID = '"+categoria+"' order by HOTEL_QUARTO_NUMERO";
            }else{//Todos os quartos
                sql = "select HOTEL_QUARTO_ID, HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID order by HOTEL_QUARTO_NUMERO";
            }
            if(hospede != null){//Pesquisa o quarto do hóspede
                sql = "select HOTEL_QUARTO_ID, HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID "
                        + "inner join HOTEIS_HOSPEDAGENS on HOTEL_QUARTO_ID = HOTEL_HOSP_QUARTO "
                        + "inner join CLIENTES on HOTEL_HOSP_HOSPEDE = CLIENTE_ID where upper(CLIENTE_NOME) containing (?) and HOTEL_HOSP_STATUS='AUT' order by HOTEL_QUARTO_NUMERO";
            }
            // Requests a scrollable, read-only cursor held over commits; Status runs its own query
            // on this same connection while this result set is still open.
            try (Connection conn1 = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn1.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY,ResultSet.HOLD_CURSORS_OVER_COMMIT)){
                if(hospede != null){
                    Pstmt.setString(1, hospede.toUpperCase());
                }
                try (ResultSet rs = Pstmt.executeQuery()){
                    // x indexes labels, and X and Y are the target row and column in panelGrid.
                    Integer x = 0;
                    int X = 0;
                    int Y = 0;
                    while(rs.next()){
                        // Status returns 0 when the room has no row or the lookup fails, which
                        // leaves the tile without an icon. Example: status 2 selects
                        // quarto_ocupado.png, while status 5 selects none.
                        Integer status = Status(conn1,rs.getString(1));
                        ImageIcon icon = null;
                        if(null != status)switch (status) {
                            case 1: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_disponivel.png"));break;
                            case 2: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_ocupado.png"));break;
                            case 3: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_reservado.png"));break;
                            case 4: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_manutencao.png"));break;
                            default:break;
                        }
                        // The markup must keep the 30px'> and </font> fragments around the room
                        // number, because Search extracts the number between them; a null category
                        // is shown as -.
                        labels[x] =new JLabel("<html>"
                                + "<center>"
                                + "<span style='font-size:30px'>"+rs.getString(2)+"</font><br/>"
                                + "<span style='font-size:15px'>"+StringUtils.defaultString(rs.getString(3),"-")+"</font>"
                                + "</center>"
                                + "</html>");
                        labels[x].setIcon(icon);
                        labels[x].setHorizontalTextPosition(JLabel.CENTER);
                        labels[x].setVerticalTextPosition(JLabel.TOP);
                        // The name carries the room ID. LabelKeyPressed and MyMouseAdapter parse
                        // it with Integer.parseInt and RepaintLabels reloads the tile by it, so it
                        // must be numeric.
                        labels[x].setName(rs.getString(1));
                        labels[x].setForeground(Color.BLACK);
                        labels[x].setBackground(new Color(252,252,252));
                        labels[x].setOpaque(true);
                        // Each tile handles its own keys, so keys act only on the tile that has
                        // focus, which the highlight code requests with grabFocus.
                        labels[x].addKeyListener(new KeyAdapter(){
                            @Override
                            public void keyPressed(KeyEvent evt) {
                                LabelKeyPressed(evt);
                            }
                        });
                        // Rooms fill the grid row by row, wrapping after
                        // NUMERO_QUARTOS_HORIZONTALMENTE cells, or after GRID_COLS when that is
                        // not positive. That value must not exceed GRID_COLS, and the rows from
                        // NumRows must be enough for all rooms, or panelGrid is indexed out of
                        // bounds.
                        panelGrid[X][Y++].add(labels[x]);
                        // Example: with NUMERO_QUARTOS_HORIZONTALMENTE at 4 and GRID_COLS at 17,
                        // rooms one to four fill panelGrid[0][0..3] and the fifth goes to
                        // panelGrid[1][0].
                        if(Y == Interface_Hoteis.NUMERO_QUARTOS_HORIZONTALMENTE || Y == GRID_COLS){
                            X++;
                            Y = 0;
                        }
                        x++;
                    }
                }
            }
        }catch(SQLException ex){
            // The error is printed, logged through Class_Save_Erros and shown in a dialog; tiles
            // built before the failure stay in the grid.
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
            IbrOptionpane.Show(null,ex.toString());
        }
    }
    
    //<editor-fold defaultstate="collapsed" desc="MOUSE ADAPTER">
    //Mudar cor do LABEL com BOTÃO DIREITO DO MOUSE
    private static class OptionIcon extends MouseAdapter{
        @Override
        public void mouseClicked(MouseEvent me){
            // Only right clicks act here. The handler clears every tile's highlight, marks the
            // tile under the pointer in pale yellow and requests focus for it, so its key listener
            // can receive Enter, R, V or Escape.
            if ((me.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                // getComponentAt returns the grid cell under the point, because backingPanel's
                // children are all the JPanels from panelGrid, and null outside the grid.
                JPanel clickedPanel = (JPanel)backingPanel.getComponentAt(me.getPoint());
                if(clickedPanel != null){
                    Component[] components = clickedPanel.getComponents();
                    // A cell with no room label ends the handler without changing any highlight.
                    if(components.length == 0){return;}
                    if(components[0] instanceof JLabel){
                        for(JLabel Label : labels){
                            Label.setBackground(new Color(252,252,252));//<--RGB COLOR
                            Label.setForeground(new Color(0,0,0));//<--RGB COLOR
                        }
                        JLabel label = (JLabel) components[0];
                        label.setBackground(new Color(255,255,153));//<--RGB COLOR OK
                        label.setForeground(new Color(0,0,0));//<--RGB COLOR
                        label.grabFocus();
                    }
                }
            }
        }
    }
    
    /**
     * Reads HOTEL_QUARTO_STATUS for one room on the caller's connection, which the caller keeps
     * open and closes. It returns 0 when no row matches or the query fails, and a SQL NULL status
     * also reads as 0 through getInt.
     */
    protected static Integer Status(Connection conn, String quarto){
        Integer status = 0;
        try{
            try (PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID='"+quarto+"'")){
                try (ResultSet rs = Pstmt.executeQuery()){
                    if(rs.next()){
                        status = rs.getInt(1);
                    }
                }
            }
        }catch(SQLException ex){
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
            IbrOptionpane.Show(null,ex.toString());
        }
        return status;
    }
    
    /**
     * Rebuilds the tile text with the same markup as the filling methods, so Search still finds
     * refreshed tiles. It returns an empty string when the room is not found or the query fails,
     * which blanks the tile's text in RepaintLabels.
     */
    public static String Quarto_Name(Connection conn, String quarto){
        String info = "";
        try {
            try (PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID where HOTEL_QUARTO_ID='"+quarto+"'")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    if(rs.next()){
                        info = "<html>"
                                + "<center>"
                                + "<span style='font-size:30px'>"+rs.getString(1)+"</font><br/>"
                                + "<span style='font-size:15px'>"+StringUtils.defaultString(rs.getString(2),"-")+"</font>"
                                + "</center>"
                                + "</html>";
                    }
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
            IbrOptionpane.Show(null,ex.toString());
        }
        return info;
    }
    
    /**
     * Enter, R and V clear the tile's highlight and pass the room ID with a key tag to Open, which
     * decides by room status whether a dialog opens. Escape clears every tile's highlight and
     * moves focus to txt_buscar_quarto. Other keys do nothing.
     */
    private static void LabelKeyPressed(KeyEvent evt) {
        if(((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_R) || (evt.getKeyCode() == KeyEvent.VK_V))){
            Component component = evt.getComponent();
            if(component == null){return;}
            if(component instanceof JLabel){
                JLabel label = (JLabel) component;
                label.setBackground(new Color(252,252,252));//<--RGB COLOR OK
                label.setForeground(new Color(0,0,0));//<--RGB COLOR OK
                switch (evt.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        Open(Integer.parseInt(label.getName()),"ENTER");
                        break;
                    case KeyEvent.VK_R:
                        Open(Integer.parseInt(label.getName()),"R");
                        break;
                    case KeyEvent.VK_V:
                        Open(Integer.parseInt(label.getName()),"V");
                        break;
                    default:
                        break;
                }
            }
        }else if(((evt.getKeyCode() == KeyEvent.VK_ESCAPE))){
            for(JLabel Label : labels){
                Label.setBackground(new Color(252,252,252));//<--RGB COLOR
                Label.setForeground(new Color(0,0,0));//<--RGB COLOR
            }
            Interface_Hoteis.txt_buscar_quarto.grabFocus();
        }
    }
    
    /**
     * Works on mousePressed, so getClickCount reports 1 on the first press and 2 on the second
     * press of a double click. The first press highlights the tile whatever the button, and a
     * second press that is not a right-button press opens the tile as Enter would.
     */
    private class MyMouseAdapter extends MouseAdapter {
        /**
         * Cell found by the latest press; it is overwritten on every handled press and read only
         * within that same call.
         */
        private JPanel clickedPanel = null;
        
        @Override
        public void mousePressed(MouseEvent me) {
            try{
                if(me.getClickCount() == 1){
                    // In a gap between cells the point falls on backingPanel itself, whose first
                    // child is a cell JPanel rather than a JLabel, so nothing is highlighted.
                    clickedPanel = (JPanel) backingPanel.getComponentAt(me.getPoint());
                    if(clickedPanel != null){
                        Component[] components = clickedPanel.getComponents();
                        if(components.length == 0){return;}
                        if(components[0] instanceof JLabel){
                            for(JLabel Label : labels){
                                Label.setBackground(new Color(252,252,252));//<--RGB COLOR
                                Label.setForeground(new Color(0,0,0));//<--RGB COLOR
                            }
                            JLabel label = (JLabel) components[0];
                            label.setBackground(new Color(255,255,153));//<--RGB COLOR OK
                            label.setForeground(new Color(0,0,0));//<--RGB COLOR
                            label.grabFocus();
                        }
                    }
                }
                if((me.getClickCount() == 2) && ((me.getModifiers() & MouseEvent.BUTTON3_MASK) == 0)){
                    clickedPanel = (JPanel) backingPanel.getComponentAt(me.getPoint());
                    if(clickedPanel != null){
                        Component[] components = clickedPanel.getComponents();
                        if(components.length == 0){return;}
                        if(components[0] instanceof JLabel){
                            JLabel label = (JLabel) components[0];
                            label.setBackground(new Color(252,252,252));//<--RGB COLOR OK
                            label.setForeground(new Color(0,0,0));//<--RGB COLOR OK
                            // If parseInt throws here, the catch below logs and shows the error,
                            // and repaint still runs afterwards.
                            Open(Integer.parseInt(label.getName()),"ENTER");
                        }
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
                Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
                IbrOptionpane.Show(null,ex.toString());
            }
            // Repaints after every press, so highlight changes appear even when an exception was
            // caught.
            repaint();
        }
    }
    //</editor-fold>
    
    public static void RepaintLabels(){
        // Refreshes the icon and text of every existing tile in place over one connection, without
        // adding or removing tiles, so the set of rooms shown stays the one built at construction.
        // Each cell is validated and repainted, then backingPanel is repainted. If no instance has
        // been built, labels is null and the resulting exception is logged and shown.
        try{
            try (Connection conn = Class_Conexao.GetConnection()){
                for (JLabel label : labels) {
                    Integer status = Status(conn, label.getName());
                    String text = Quarto_Name(conn, label.getName());
                    ImageIcon icon = null;
                    if (null != status) switch (status) {
                        case 1:
                            icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_disponivel.png"));
                            break;
                        case 2:
                            icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_ocupado.png"));
                            break;
                        case 3:
                            icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_reservado.png"));
                            break;
                        case 4:
                            icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_manutencao.png"));
                            break;
                        default:
                            break;
                    }
                    label.setIcon(icon);
                    label.setText(text);
                    // The parent is the grid cell; validate lets its GridBagLayout resize the
                    // label for the new text and icon.
                    Container parent = label.getParent();
                    parent.validate();
                    parent.repaint();
                }
                backingPanel.repaint();
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
            IbrOptionpane.Show(null,ex.toString());
        }
    }
    
    /**
     * Re-reads the room status from the database instead of relying on the icon, then routes by
     * status and key. For statuses 1 and 3, V opens Interface_Visualizar_Reservas, R opens
     * Interface_Reserva and Enter does nothing. Status 2 adds Enter, which opens
     * Interface_Detalhes_Hospedagem for the stay found by RESERVA_ID. Other statuses open nothing.
     * Each dialog's static ID is set before the dialog is constructed and shown.
     */
    protected static void Open(Integer quarto_id,String tecla) {
        try{
            try (Connection conn = Class_Conexao.GetConnection()){
                try (PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID='"+quarto_id+"'")){
                    try (ResultSet rs = Pstmt.executeQuery()){
                        if (rs.next()) {
                            switch (rs.getInt(1)) {
                                case 1:
                                    if(tecla.equals("V")){
                                        Interface_Visualizar_Reservas.QUARTO_ID = quarto_id;
                                        Interface_Visualizar_Reservas view = new Interface_Visualizar_Reservas(null, true);
                                        view.setVisible(true);
                                    }else if(tecla.equals("R")){
                                        Interface_Reserva.QUARTO_ID = quarto_id;
                                        Interface_Reserva view = new Interface_Reserva(null, true);
                                        view.setVisible(true);
                                    }
                                break;
                                case 2:
                                    switch (tecla) {
                                        case "V":
                                            Interface_Visualizar_Reservas.QUARTO_ID = quarto_id;
                                            Interface_Visualizar_Reservas view1 = new Interface_Visualizar_Reservas(null, true);
                                            view1.setVisible(true);
                                            break;
                                        case "R":
                                            Interface_Reserva.QUARTO_ID = quarto_id;
                                            Interface_Reserva view2 = new Interface_Reserva(null, true);
                                            view2.setVisible(true);
                                            break;
                                        case "ENTER":
                                            // Example: a room with two AUT stays gets the ID of
                                            // the one with the earlier HOTEL_HOSP_CHECKIN; with no
                                            // such stay, 0 is passed on.
                                            Integer reserva_id = RESERVA_ID(quarto_id);
                                            Interface_Detalhes_Hospedagem.RESERVA_ID = reserva_id;
                                            Interface_Detalhes_Hospedagem view3 = new Interface_Detalhes_Hospedagem(null, true);
                                            view3.setVisible(true);
                                            break;
                                        default:
                                            break;
                                    }
                                break;
                                case 3:
                                    if(tecla.equals("V")){
                                        Interface_Visualizar_Reservas.QUARTO_ID = quarto_id;
                                        Interface_Visualizar_Reservas view2 = new Interface_Visualizar_Reservas(null, true);
                                        view2.setVisible(true);
                                    }else if(tecla.equals("R")){
                                        Interface_Reserva.QUARTO_ID = quarto_id;
                                        Interface_Reserva view = new Interface_Reserva(null, true);
                                        view.setVisible(true);
                                    }
                                break;
                                default:
                                break;
                            }
                        }
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("HOTEIS","CLASS_EXIBE_QUARTOS",ex.toString());
            IbrOptionpane.Show(null,ex.toString());
        }
    }
    
    /**
     * Scans cells in the order they were added to backingPanel, which is row-major, so the first
     * tile in reading order with an exactly equal number wins; for example, 101 does not match
     * 0101. If nothing matches, the current highlight is left unchanged.
     */
    protected static void Search(String number) {
    Component[] component = backingPanel.getComponents();
    for(Component Comp : component){
        if(Comp != null){
            if(Comp instanceof JPanel){
                JPanel panel = (JPanel) Comp;
                Component[] components = panel.getComponents();
                for(Component Comps : components){
                    if(Comps != null){
                        if(Comps instanceof JLabel){
                            JLabel label = (JLabel) Comps;
                            // The match compares the room number shown on the tile, the text of
                            // its large line in the HTML markup. The first matching label is
                            // highlighted and the search stops.
                            if(number.equals(StringUtils.substringBetween(label.getText(), "30px'>", "</font>"))){
                                // Every tile is reset before the match is marked, so at most one
                                // tile stays highlighted.
                                for(JLabel Label : labels){
                                    Label.setBackground(new Color(252,252,252));//<--RGB COLOR
                                    Label.setForeground(new Color(0,0,0));//<--RGB COLOR
                                }
                                label.setBackground(new Color(255,255,153));//<--RGB COLOR OK
                                label.setForeground(new Color(0,0,0));//<--RGB COLOR
                                label.grabFocus();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    }
    
    /**
     * Returns the ID of the room's AUT stay with the earliest HOTEL_HOSP_CHECKIN, or 0 when there
     * is none. A SQL error is shown in a dialog and also yields 0.
     */
    private static Integer RESERVA_ID(Integer quarto_id){
        Integer id = 0;
        try{
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_HOSP_ID from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_QUARTO='"+quarto_id+"' and HOTEL_HOSP_STATUS='AUT' order by HOTEL_HOSP_CHECKIN")){
                try (ResultSet rs = Pstmt.executeQuery()){
                    if(rs.next()){
                        id = rs.getInt(1);
                    }
                }
            }
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        return id;
    }
    
    /**
     * Lists every room, removes those with an AUT stay that overlaps the requested period, then
     * builds tiles for the rest as Quartos does, ignoring CATEGORIA and HOSPEDE. The three lists
     * are parallel and share indexes, so every removal must hit all three at the same index. Any
     * failure, including a date that cannot be formatted or parsed, is shown in a message dialog
     * and leaves the grid as filled so far.
     */
    private static void QuartosPorData() {
        try{
            List<String> quartos = new ArrayList<>();
            List<String> numeros = new ArrayList<>();
            List<String> categorias = new ArrayList<>();
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            // Each bound joins the date from the date field with the time from the hour field and
            // is parsed back at minute precision; for example, day D with 14:00 becomes D 14:00.
            Timestamp checkin = new Timestamp(timestamp.parse(date.format(Interface_Hoteis.txt_data_checkin.getDate())+ " " + time.format(Interface_Hoteis.txt_check_in_hora.getValue())).getTime());
            Timestamp checkout = new Timestamp(timestamp.parse(date.format(Interface_Hoteis.txt_data_checkout.getDate()) + " " + time.format(Interface_Hoteis.txt_check_out_hora.getValue())).getTime());
            //quartos
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_ID, HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID order by HOTEL_QUARTO_NUMERO")){
                try (ResultSet rs = Pstmt.executeQuery()){
                    while(rs.next()){
                        // A repeated room ID keeps only its first row, so no room gets two tiles.
                        if(!quartos.contains(rs.getString(1))){
                            quartos.add(rs.getString(1));
                            numeros.add(rs.getString(2));
                            categorias.add(rs.getString(3));
                        }
                    }
                }
                
                //hospedagens
                for(int i = 0; i < quartos.size();i++){
                    try (PreparedStatement Pstmt_ = conn.prepareStatement("select HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT from HOTEIS_HOSPEDAGENS"
                        + " where HOTEL_HOSP_QUARTO='"+quartos.get(i)+"' and HOTEL_HOSP_STATUS='AUT' order by HOTEL_HOSP_ID")){
                        try (ResultSet rsHosp = Pstmt_.executeQuery()) {
                            while(rsHosp.next()){
                                // Stay times pass through the same minute pattern, which drops
                                // seconds, so both sides are compared at minute precision. With
                                // check-in before check-out, the test reduces to the requested
                                // check-out not being before the stay's check-in and the requested
                                // check-in not being after the stay's check-out, so touching ends
                                // count as a clash. Example: asking for 12:00 to 18:00 against a
                                // stay that starts at 18:00 the same day removes the room.
                                if((!checkin.before(timestamp.parse(timestamp.format(rsHosp.getTimestamp(1)))) || !checkout.before(timestamp.parse(timestamp.format(rsHosp.getTimestamp(1)))))
                                        && 
                                        (!checkin.after(timestamp.parse(timestamp.format(rsHosp.getTimestamp(2)))) || !checkout.after(timestamp.parse(timestamp.format(rsHosp.getTimestamp(2)))))){
                                    quartos.remove(i);
                                    numeros.remove(i);
                                    categorias.remove(i);
                                    // the next room shifted into index i and must be checked too
                                    i--;
                                    // One clashing stay is enough; the room's remaining stays are
                                    // not read.
                                    break;
                                }
                            }
                        }
                    }
                }
                
                // Sized after filtering, so it matches the number of tiles built below.
                labels = new JLabel[quartos.size()];
                
                Integer x = 0;
                int X = 0;
                int Y = 0;
                for(int i = 0; i < quartos.size();i++){
                    Integer status = Status(conn,quartos.get(i));
                    ImageIcon icon = null;
                    if(null != status)switch (status) {
                        case 1: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_disponivel.png"));break;
                        case 2: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_ocupado.png"));break;
                        case 3: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_reservado.png"));break;
                        case 4: icon = new ImageIcon(Class_Exibe_Quartos.class.getResource("/imagens/quarto_manutencao.png"));break;
                        default:break;
                    }
                    labels[x] =new JLabel("<html>"
                            + "<center>"
                            + "<span style='font-size:30px'>"+numeros.get(i)+"</font><br/>"
                            + "<span style='font-size:15px'>"+StringUtils.defaultString(categorias.get(i),"-")+"</font>"
                            + "</center>"
                            + "</html>");
                    labels[x].setIcon(icon);
                    labels[x].setHorizontalTextPosition(JLabel.CENTER);
                    labels[x].setVerticalTextPosition(JLabel.TOP);
                    labels[x].setName(quartos.get(i));
                    labels[x].setForeground(Color.BLACK);
                    labels[x].setBackground(new Color(252,252,252));
                    labels[x].setOpaque(true);
                    labels[x].addKeyListener(new KeyAdapter(){
                        @Override
                        public void keyPressed(KeyEvent evt) {
                            LabelKeyPressed(evt);
                        }
                    });
                    // Uses the same row-major placement and wrap rule as Quartos.
                    panelGrid[X][Y++].add(labels[x]);
                    if(Y == Interface_Hoteis.NUMERO_QUARTOS_HORIZONTALMENTE || Y == GRID_COLS){
                        X++;
                        Y = 0;
                    }
                    x++;
                }
            }
        }catch(Exception ex){
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }
    
}
