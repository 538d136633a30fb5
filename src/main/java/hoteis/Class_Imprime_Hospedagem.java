/*
 * Fills a compiled JasperReports report for one stay and shows it in a viewer window. The stay ID,
 * the absolute logo path and two extra open connections go in as report parameters, and a third
 * connection feeds the main query. If filling fails, the error is logged and also shown to the
 * user.
 */
package hoteis;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.Dialog;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import personalizados.IbrOptionpane;

import variaveis.Class_Variaveis_Hoteis;

class Class_Imprime_Hospedagem {
    
    
    public static void Jasper(String hospedagem_id){
        
        // The filled report needs no connection, so all three close once it is filled.
        try(Connection conn1 = Class_Conexao.GetConnection();
            Connection conn2 = Class_Conexao.GetConnection();
            Connection conn = Class_Conexao.GetConnection()){
            
            // This path is relative to the working directory. getAbsolutePath below turns it into
            // a full path the report can load.
            File logoFile = new File("Logo/Logo.png");
            Map map = new HashMap();
            map.put("Logo", logoFile.getAbsolutePath());
            map.put("HOSPEDAGEM_ID", hospedagem_id);
            map.put("conn1", conn1);
            map.put("conn2", conn2);
            String arquivoJasper = Class_Variaveis_Hoteis.FB_RELATORIOS+"/Hoteis/Jasper_Hospedagens_Detalhadas_Quarto.jasper";
            JasperPrint rel = JasperFillManager.fillReport(arquivoJasper,map, conn);
            // The false argument keeps the application running when the viewer is closed.
            JasperViewer jrviewer = new JasperViewer(rel,false);
            // Exempts the viewer from application-modal dialogs, so it stays usable while one is
            // open.
            jrviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            jrviewer.setVisible(true);
            jrviewer.toFront();
        }catch(JRException | SQLException e){
            Class_Save_Erros.Save_Erros("RELATORIOS", "CLASS_HOSPEDAGENS_CLIENTE", e.getMessage());
            IbrOptionpane.Show(null,"Jasper error : " + e.getMessage());
            e.printStackTrace();
        }         
    }
    
    
}
