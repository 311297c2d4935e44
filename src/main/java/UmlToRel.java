/*
 * Runs a Swing window that turns an XMI model into a relational script. The chooser button stores
 * the model's folder and base name in static fields, and the save button writes the upper text
 * area to umltorel.ini. The generate button reads settings from that file, parses the model with
 * UMLReader and fills the five static lists from it. It then hands the lists to UMLtoRelational
 * and loads the produced script into the lower text area. A model must be chosen before
 * generating, and main preloads umltorel.ini into the upper area at startup.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UmlToRel {

    /**
     * The five lists are filled together by the model's show call and passed as a set to
     * UMLtoRelational.
     */
    static Vector classList = new Vector();
    static Vector attributeList = new Vector();
    static Vector associationList = new Vector();
    static Vector associationParamList = new Vector();
    static Vector generalizationList = new Vector();
    /**
     * Folder and base name of the model, written by the chooser and read by the generate button;
     * both stay empty until a file is chosen.
     */
    static String  path = new String();
    static String  filename = new String();
    /**
     * Target passed to umlTorel; the generate button sets it to "sybase" whatever the ini file
     * holds.
     */
    static String sgbd = new String();
    /**
     * Raw droptable property text; it becomes null when the ini file lacks that key, and only the
     * exact text "true" makes umlTorel receive true.
     */
    static String droptable = "false";
    /**
     * Path returned by umlTorel, whose contents are then loaded into the lower text area.
     */
    static String outputfile = new String();
    
    public static void main(String[] args) {
       
        // The upper area holds the editable ini text and the lower one the generated script; both
        // are captured by the listeners, so they must stay effectively final.
        JTextArea ini = new JTextArea(10, 45);
        JTextArea editor = new JTextArea(20, 45);
   
        final JFrame frame = new JFrame("UML to Relacional     (c) 2017 Alex Doe, Sam Roe");
        final JFileChooser fc = new JFileChooser();

        final JButton jbf = new JButton("File to Convert");
        jbf.setSize(150, 75);
        jbf.addActionListener(
            new java.awt.event.ActionListener() {
              public void actionPerformed(java.awt.event.ActionEvent e) {
                  
                  int returnVal = fc.showOpenDialog(frame);
                  if (returnVal == JFileChooser.APPROVE_OPTION) {
                      File file = fc.getSelectedFile();
                      filename = file.getName();
                      path = file.getParent();
                      // The regex matches one backslash, so "C:\models" becomes "C:/models",
                      // matching the "/" joined on when the model path is built.
                      path = path.replaceAll("\\\\","/");
                      // Only an exact lowercase ".xmi" is cut: "shop.xmi" gives "shop", while
                      // "shop.XMI" is kept whole and later becomes "shop.XMI.xmi".
                      if (filename.endsWith(".xmi"))
                         filename = filename.substring(0,filename.lastIndexOf('.'));
                  }
              }
           }
         );
       
        
        
        final JButton jbs = new JButton("Save INI File");
        jbs.setSize(150, 75);
        jbs.addActionListener(
            new java.awt.event.ActionListener() {
              public void actionPerformed(java.awt.event.ActionEvent e) {
                  try {
               
                     // A relative name, so this is the same umltorel.ini in the working directory
                     // that startup and the generate button read.
                     FileWriter fw = new FileWriter("umltorel.ini");
                     BufferedWriter bw = new BufferedWriter(fw);
                     ini.write(bw);
                     bw.close();
                     JOptionPane.showMessageDialog(null,"The file was saved" ,
                                               "UML to relational Script Generation",JOptionPane.INFORMATION_MESSAGE); 
                     ini.requestFocus();
              
                  } catch (Exception E) {
                     JOptionPane.showMessageDialog(null,"The file wasn't saved" ,
                                               "UML to relational Script Generation",JOptionPane.ERROR_MESSAGE); 
                  } 
              }
           }
         );
        
        final JButton jbc = new JButton("Generate Script");
        jbc.addActionListener(
            new java.awt.event.ActionListener() {
              public void actionPerformed(java.awt.event.ActionEvent e) {
                  // If loading fails, the dialog appears but generation still goes on, with sgbd
                  // and droptable keeping their earlier or initial values.
                  try (FileInputStream in = new FileInputStream("umltorel.ini")) {
                      Properties props = new Properties();
                      props.load(in);
                      sgbd = "sybase";
                      droptable = props.getProperty("droptable");
                  }    
                  catch (Exception ex) {
                       System.out.println("Error reading umltorel ini file " + ex); 
                       JOptionPane.showMessageDialog(null,"The umltorel ini file wasn't found." ,
                                                 "UML to relational Script Generation",JOptionPane.ERROR_MESSAGE); 
                  }     
                  
                  // With path "C:/models" and filename "shop", the reader gets
                  // "C:/models/shop.xmi".
                  UMLReader uml = new UMLReader(new File(path+"/"+filename+".xmi"));
                  // The reader has already said that the file couldn't be read.
                  if (uml.getModel() == null)
                      return;
                                    
                  // The lists are static and outlive one click, so they are emptied before they
                  // are filled, also after a click that failed part-way.
                  classList.removeAllElements();
                  attributeList.removeAllElements();
                  associationList.removeAllElements();
                  associationParamList.removeAllElements();
                  generalizationList.removeAllElements();
                  // Collects the model's elements into the emptied lists, passing 0 as the
                  // starting state.
                  uml.getModel().show(classList,attributeList,
                                      associationList,associationParamList, 
                                      generalizationList,0); 
                  UMLtoRelational relation= new UMLtoRelational(classList,attributeList,
                                             associationList,associationParamList,
                                             generalizationList,path,filename);
                  
                  // Putting the literal first keeps a null droptable from throwing and treats it
                  // as false.
                  if ("true".equals(droptable)) {
                      outputfile = relation.umlTorel(sgbd,true);
                  } else {
                      outputfile = relation.umlTorel(sgbd,false);
                  }
                      
                  try {                          
               
                     // Reading replaces the lower area's text with the generated script; a failure
                     // here is only printed to the console, with no dialog shown.
                     FileReader file = new FileReader(outputfile);
                     BufferedReader br = new BufferedReader(file);
                     editor.read(br,null);
                     br.close();
                     editor.requestFocus();
                     JOptionPane.showMessageDialog(null,"The file generation was successful" ,
                                               "UML to relational Script Generation",JOptionPane.INFORMATION_MESSAGE); 
              
                  } catch (Exception E) {
                      System.out.println(E);
                  }
              }
           }
         );
        
        // BorderLayout puts the ini text on top, the script at the bottom and the three buttons in
        // a row between them.
        Container panel = frame.getContentPane();
        panel.add(new JScrollPane(ini), BorderLayout.NORTH);
        panel.add(new JScrollPane(editor), BorderLayout.SOUTH);
        panel.add(jbs, BorderLayout.EAST); 
        panel.add(jbc, BorderLayout.CENTER); 
        panel.add(jbf, BorderLayout.WEST); 
        
        
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       
        
        
       
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        
        // Runs after the window is shown; if umltorel.ini is missing the upper area stays empty
        // and an error dialog appears, but the window remains open.
        try {
               FileReader arq = new FileReader("umltorel.ini");
               BufferedReader lerArq = new BufferedReader(arq);
               ini.read(lerArq,null);
               lerArq.close();
               ini.requestFocus();
            } catch (Exception e) {
               System.out.println(e);
               JOptionPane.showMessageDialog(null,"The umltorel ini file wasn't found." ,
                                               "UML to relational Script Generation",JOptionPane.ERROR_MESSAGE); 
        }
          
    }
                     
 }
