/*
 * Starts a background loop that keeps room statuses in HOTEIS_QUARTOS in line with authorized
 * lodgings (HOTEL_HOSP_STATUS 'AUT'). Once a minute, rooms in status 1 whose check-in falls on
 * today's date become status 3. Rooms in status 1 or 3 whose check-in minute has already passed
 * become status 2. Each change repaints Class_Exibe_Quartos. The loop runs while the shared flag
 * IsThread is true, and errors are shown in dialogs without ending it.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;

public class Class_Thread_Atualiza_Status 
{
    /**
     * volatile lets a write from another thread reach the loop, which reads the flag only before
     * each pass, so stopping can take up to one minute.
     */
    public static volatile boolean IsThread = true;
    
    /**
     * Each call starts a separate polling thread.
     */
    protected static void Thread()
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                while(IsThread)
                {
                    try
                    {
                        // Runs first so a room moved to status 3 in this pass is already seen by
                        // the status 1 or 3 filter of Atualiza_Ocupados.
                        Atualiza_Reservados();
                        Atualiza_Ocupados();
                        // Waits 60000 ms, one minute, between passes.
                        Thread.sleep(60000);
                    }
                    catch (InterruptedException e)
                    {
                        // After the dialog the loop goes on if IsThread is still true.
                        JOptionPane.showMessageDialog(null, e.toString());
                    }
                }
            }
        };
        
        thread.start();
    }
    
    private static void Atualiza_Reservados()
    {
        try
        {
            // With no time fields, formatting and parsing back yields midnight of the date, so
            // equal values mean the same calendar day.
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_HOSP_CHECKIN, HOTEL_HOSP_QUARTO from HOTEIS_HOSPEDAGENS inner join HOTEIS_QUARTOS on HOTEIS_HOSPEDAGENS.HOTEL_HOSP_QUARTO = HOTEIS_QUARTOS.HOTEL_QUARTO_ID where HOTEL_HOSP_STATUS='AUT' and HOTEL_QUARTO_STATUS = 1 order by HOTEL_HOSP_CHECKIN"))
            {
                try (ResultSet rs = Pstmt.executeQuery())
                {
                    while (rs.next())
                    {
                        // Example: a check-in at 14:00 today and a current time of 09:00 both
                        // reduce to today's midnight, compareTo gives 0, and the room gets status
                        // 3.
                        if (df.parse(df.format(new Date())).compareTo(df.parse(df.format(rs.getDate(1)))) == 0)
                            Update(rs.getInt(2), 3);
                    }
                }
            }
        }
        catch (SQLException | ParseException e)
        {
            // Unlike the other handlers, this one also prints the stack trace.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    private static void Atualiza_Ocupados()
    {
        try
        {
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Calendar hoje = Calendar.getInstance();
            Timestamp data = new Timestamp(timestamp.parse(timestamp.format(hoje.getTime())).getTime());
            
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_HOSP_CHECKIN, HOTEL_HOSP_QUARTO from HOTEIS_HOSPEDAGENS inner join HOTEIS_QUARTOS on HOTEIS_HOSPEDAGENS.HOTEL_HOSP_QUARTO = HOTEIS_QUARTOS.HOTEL_QUARTO_ID where HOTEL_HOSP_STATUS='AUT' and (HOTEL_QUARTO_STATUS = 1 or HOTEL_QUARTO_STATUS = 3) order by HOTEL_HOSP_CHECKIN"))
            {
                try (ResultSet rs = Pstmt.executeQuery())
                {
                    while (rs.next())
                    {
                        // after is strict: with check-in at 14:00, a current time of 14:00 changes
                        // nothing, while 14:01 sets the room to 2.
                        if (data.after(timestamp.parse(timestamp.format(rs.getTimestamp(1)))))
                            Update(rs.getInt(2), 2);
                    }
                }
            }
        }
        catch(SQLException | ParseException e)
        {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Opens its own connection for each room and repaints after every change, so a pass that
     * changes three rooms repaints three times.
     */
    private static void Update(Integer quarto_id, Integer status)
    {
        try
        {
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_QUARTOS set HOTEL_QUARTO_STATUS=? where HOTEL_QUARTO_ID='"+quarto_id+"'"))
            {
                Pstmt.setInt(1, status);
                Pstmt.executeUpdate();
            }
            
            Class_Exibe_Quartos.RepaintLabels();
        }
        catch(SQLException e)
        {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }    
}
