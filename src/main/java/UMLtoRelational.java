/*
 * Converts a UML model, given as Vectors of string-array rows for classes, attributes,
 * associations, association ends and generalizations, into an SQL script of create table and alter
 * table statements. umlTorel builds table rows in tableList and column rows in fieldList through a
 * fixed series of passes. generateScript then regroups the columns and writes path/filename.sql.
 * The helpers all read or append to these shared instance lists, and key lookups read fieldList as
 * it grows, so each pass sees only keys added before it. Defaults for types, FK naming and delete
 * rules come from umltorel.ini in the working directory, with built-in fallbacks.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/**
 * One object holds the whole state of a conversion. tableList, fieldList and fkDone are never
 * cleared, so a second umlTorel call on the same object appends new column rows to those of the
 * first call. It also treats foreign keys recorded during the first call as already done.
 */
public class UMLtoRelational
{
    
   // main lists (input)
   Vector classList          = new Vector();
   /**
    * Attribute rows, as read below: [0] owning class or association name, [1] attribute name, [2]
    * "null" in any case for a nullable column, [3] type, or "null" for the default, [4] unique
    * flag carried to the column, [5] visibility, where "primary key" in any case marks a key
    * column.
    */
   Vector attributeList      = new Vector();
   /**
    * Association rows: [0] is the association name, which ties the row to its end rows in
    * associationParamList. [2], when "1", makes the association-attribute pass copy attributes
    * owned by the association onto a class table.
    */
   Vector associationList    = new Vector();
   /**
    * End rows, two or more per association: [0] association name, [1] role name or "null", [2]
    * lower bound "0" or "1", [3] upper bound "0", "1" or "*", [4] class name, [5] "composition" on
    * a one end to make the other end's FK part of its key, [6] "true", "false" or other to choose
    * the class prefix on FK column names, [8] delete rule for the FK, or "" for the configured
    * one.
    */
   Vector associationParamList = new Vector();
   /**
    * Generalization rows: [0] parent class, [1] child class, [2] "true", "false" or other,
    * choosing the parent-name prefix on inherited key columns.
    */
   Vector generalizationList = new Vector();

   
   // main lists (output)
   Vector tableList          = new Vector();                         /* desc: Lista de tabelas derivadas */
   /**
    * tableList rows are {name, kind}: "P" for a plain class, "G" for a child of a listed parent,
    * "NN" for a many-to-many link table. fieldList rows have 12 strings: [0] table, [1] column,
    * [2] type, [3] PKTrue/PKFalse, [4] NULL/NOT NULL, [5] FKTrue/FKFalse, [6] constraint name, [7]
    * referenced table, [8] referenced column, [9] delete rule, [10] unique flag, [11] visibility
    * or "primary key". Plain columns hold the text "null" in [6] to [9].
    */
   Vector fieldList          = new Vector();                         /* desc: Lista de atributos derivadas */

   //controle
   Vector fkDone = new Vector(); 
   	   
   
   //Relational Configuration
   String FKRDelRule = new String();
   /**
    * These settings are empty until umlTorel loads them. FKRTableName ("tableNameOnFK", default
    * "true") decides the class prefix on FK columns when a row's own flag is neither "true" nor
    * "false". FKRDelRule ("defRuleDelete", default "restrict") is the fallback delete rule.
    * FKRDelRuleCascade ("defRuleDeleteCascadeNull", default "true") enables per-case cascade,
    * restrict or set null.
    */
   String FKRTableName = new String();
   String FKRDelRuleCascade = new String();
   /**
    * DefType ("defaultDataType", default "integer") replaces any type given as "null", both for
    * attributes and for key columns copied into FKs.
    */
   String DefType = new String();       
   /**
    * The script goes to path + "/" + filename + ".sql"; the separator is always a forward slash,
    * whatever the platform.
    */
   String path = new String();
   String filename = new String();
    	    	    
	//construtor
   public UMLtoRelational ( Vector classList, Vector attributeList, Vector associationList, Vector associationParamList, Vector generalizationList, String path, String filename )
   {
      // These assignments keep the caller's Vector objects, not copies. isGeneralization, hasPK
      // and every pass read them directly while umlTorel runs.
      this.classList                 = classList;
      this.attributeList             = attributeList;
      this.associationList           = associationList;
      this.associationParamList      = associationParamList;          
      this.generalizationList        = generalizationList;
      this.path                      = path;
      this.filename                  = filename;
      
   }//construtor
    
   /**
    * Order matters: tables first, then plain columns, then generated keys, then foreign keys. Each
    * FK step reads primary keys from fieldList, so it must run after the step that adds them.
    * Returns the path of the written script, or null when it could not be written.
    */
   public String umlTorel( String drivetypeasdriver,  boolean drop )
   {
       
       // Initial sizes are irrelevant: each of these is reassigned to a row taken from a list, or
       // to a fresh array, before it is read.
       String[] TABG = new String[ 10 ];
       String[] table = new String[ 10 ];
       String[] AGG = new String[ 2 ];  
       String[] AG  = new String[ 2 ];
       String[] AGB  = new String[ 2 ];
       
       //read relational configuration
       FKRDelRule = this.returnFKRDelRule();
       // Each reader opens umltorel.ini on its own. A missing file gives the defaults coded in
       // those methods, not an error.
       FKRDelRuleCascade = this.returnFKRDelRuleCascade();
       FKRTableName = this.returnFKRTableName();
       DefType = this.returnDefType();       
       
       //for each class
       for( int i = classList.size() -1 ; i >= 0 ; i-- )
       {
           // Walking classList backwards leaves the last class first in tableList. generateScript
           // also walks backwards, so classes are written in input order.
           String []classTable = new String[2] ; 
           // For a String element, toString returns the same object. That matters because later
           // steps compare table names with ==.
           classTable[0] = classList.elementAt( i ).toString();
           
           //determina o tipo da classe - persistente ou generalizada
           if ( ! isGeneralization( classTable[0] ) ) 
           {
              // "P" means the class is not the child of any generalization whose parent is a
              // listed class. Only "P" tables get a generated table_ID key when none is declared.
              classTable[1] = "P";
           }               
           else 
           {
              // "G" tables take their key from the parent through the generalization FK pass, as a
              // key column when they declare none of their own.
              classTable[1] = "G";
           }           
           
           //try insert
           if ( ! tableInVector ( classTable[0] ) )
           {
               // A duplicate class name adds no second table; the first row for the name stays.
               tableList.add ( classTable );
           }           
       }//for each class
       
       //for each association
       for ( int i = associationList.size() -1 ; i >= 0 ; i-- )
       {
            // End rows are paired with their association by ==, so each end row's [0] must be the
            // very String object held in the association row. Equal text held in another object
            // does not match.
            AG = ( String[] ) associationList.elementAt( i );
            
            //many to many association - needs an auxiliary table
            for( int j = associationParamList.size() -1 ; j >= 0  ; j-- )
            {
                AGB = ( String[] ) associationParamList.elementAt( j );
                if ( AG[0] == AGB[0] )
                {
                    // The outer end must have upper bound "*". The inner loop then looks for
                    // another end of the same association that is also "*". Each such pair is
                    // found twice, once per order, and tableInVector drops the repeat.
                    if ( AGB[3].equals( "*" ) )
                    {
                        for ( int i2 = associationParamList.size() -1 ; i2 >= 0 ; i2-- )
                        {
                            AGG = ( String[] ) associationParamList.elementAt( i2 );
                            if ( AG[0] == AGG[0] )
                            {
                                // Both ends "*": the association gets its own table, named after
                                // the association and typed "NN". Its key columns are added later
                                // in the FK passes.
                                // j != i2 keeps an end from pairing with itself, which also
                                // lets self-associations (both ends on one class) be detected.
                                if ( j != i2  && AGG[3].equals( "*" ) )
                                {
                                    String[] linkTable = new String[2];
                                    // The link table takes the association's name. If a class of
                                    // that name already exists, no link table is added, and the
                                    // many-to-many pass later puts the link columns into that
                                    // class's table, since it matches tables by name.
                                    linkTable[0] = AGB[0];
                                    linkTable[1] = "NN";
                                    
                                    if ( ! tableInVector( linkTable[0] ) )
                                    {
                                        tableList.add( linkTable );//tabela auxiliar
                                    }
                                }
                            }
                        }
                    }                    
                }
            }            
       }//for each in associationList
       
       //for each table
       for( int i = tableList.size() -1 ; i >= 0 ; i-- )
       {
           // Attributes are matched to tables by name, so attributes owned by an association also
           // become columns of its link table when one was created. Tables are visited backwards,
           // and so are the attributes within each.
           table = ( String[] ) tableList.elementAt( i );
           
           //for each in attributeList
           for (int i2 = attributeList.size() -1 ; i2 >= 0 ; i2-- )
           {               
               // A new array per matching attribute is needed because fieldList stores the
               // reference; reusing one array would make every added row the same.
               TABG = new String[ 12 ];
               AG = ( String[] ) attributeList.elementAt( i2 );               
               
               if ( AG[0].equals( table[0] ) )
               {
                   
                   // The column keeps the attribute's owner and name. Its type is [3] unless that
                   // is the text "null", in which case DefType is used.
                   TABG[0] = AG[0];
                   TABG[1] = AG[1];
                   
                   //default type
                   if ( ! AG[3].equals( "null" ) )
                   {
                       //type set
                       TABG[2] = AG[3];
                   }
                   else
                   {
                       //empty type - set default
                       TABG[2] = DefType;
                   }
                   
                   TABG[3] = "PKFalse";
                   
                   // Only the text "null", in any case, makes the column nullable. Any other
                   // value, including "", gives NOT NULL.
                   if ( AG[2].toLowerCase().equals( "null" ) )
                   {
                       TABG[4] = "NULL";
                   }
                   else
                   {
                       TABG[4] = "NOT NULL";
                   }
                   
                   if ( AG[2].toLowerCase().equals( "null" ) )
                   {
                       TABG[4] = "NULL";
                   }
                   else
                   {
                       TABG[4] = "NOT NULL";
                   }
                   
                   // A named attribute whose visibility is "primary key" in any case becomes a key
                   // column and is forced NOT NULL, whatever [2] said. hasPK uses the same test to
                   // decide that no table_ID column is needed.
                   if ( AG[1].length() > 0 )
                   {
                       if ( AG[5].toLowerCase().equals( "primary key" ) )
                       {
                           TABG[3] = "PKTrue";
                           TABG[4] = "NOT NULL";
                       }
                   }
                   
                   // Plain columns are not foreign keys, so constraint, referenced table,
                   // referenced column and delete rule hold the text "null". generateScript uses
                   // [7] to tell these rows from FK rows.
                   TABG[5] = "FKFalse";
                   TABG[6] = "null";
                   TABG[7] = "null";
                   TABG[8] = "null";
                   TABG[9] = "null";
                   // The attribute's [4] becomes the unique flag. generateScript adds "unique"
                   // only when it is "true" in any case and the driver is "sybase". [11] keeps the
                   // visibility in lower case.
                   TABG[10] = AG[4];
                   TABG[11] = AG[5].toLowerCase();
                   
                   // This is reached with "primary key" only when the attribute name is empty,
                   // since the test above already covers named attributes. Such a column still
                   // becomes a key and NOT NULL, but its unique flag is forced to "false".
                   if ( ! TABG[3].equals( "PKTrue" ) )
                   {
                       if ( TABG[11].toLowerCase().equals( "primary key" ) )
                       {
                           TABG[3] = "PKTrue";
                           TABG[4] = "NOT NULL";
                           TABG[10] = "false";
                       }
                   }
                   
                   //atrib                                           
                   fieldList.add( TABG );
               }//if
           }//for each in attributeList
       }//for each in tables
       
       //for each in association
       for( int i = associationList.size() -1 ; i >= 0 ; i-- )
       {
           // Only associations whose [2] is "1" carry their own attributes onto a class table
           // here. The attributes are those whose owner [0] equals the association name.
           AG = ( String[] ) associationList.elementAt( i );
           if ( AG[2].equals ( "1" ) )
           {
               //copy the association attributes to the related table
               
               //for each in attributeList
               for ( int i2 = attributeList.size() -1 ; i2 >= 0 ; i2-- )
               {
                   TABG = new String[ 12 ];
                   String[] attribute = ( String[] ) attributeList.elementAt( i2 );
                   
                   if ( attribute[0].equals( AG[0] ) )
                   {
                       //for each in associationParamList
                       for ( int i22 = associationParamList.size() -1 ; i22 >= 0 ; i22-- )
                       {
                           AGB = ( String[] ) associationParamList.elementAt( i22 );
                           // The two end loops visit every ordered pair of ends of this
                           // association. AGB[4] != AGG[4] compares the class-name Strings as
                           // objects, so a pair is skipped only when both ends hold the same
                           // String object.
                           if ( AG[0] == AGB[0] )
                           {
                               //for each in associationParamList
                               for ( int i23 = associationParamList.size() -1 ; i23 >= 0 ; i23-- )
                               {
                                   AGG = ( String[] ) associationParamList.elementAt( i23 );
                                   if ( AG[0] == AGG[0] && AGB[4] != AGG[4] )
                                   {
                                       // Pairs where both ends are "*" are left out. Their
                                       // attributes reach the link table only through the
                                       // attribute pass above, by name.
                                       if ( ! AGB[3].equals( "*" ) || ! AGG[3].equals( "*" ) )
                                       {
                                           TABG = new String[ 12 ];                                   
                                           // Target table for one-to-one: AGB's class when AGB's
                                           // lower bound is "0", else AGG's. Example: Person 0..1
                                           // and Passport 1..1 give Person from both orders, and
                                           // hasField keeps one copy. With equal lower bounds, the
                                           // two orders pick different ends, so both tables get
                                           // the column.
                                           if ( ! AGB[3].equals( "*" ) && ! AGG[3].equals( "*" ) )
                                           {
                                               if ( AGB[2].equals( "0" ))
                                               {
                                                   TABG[0] = AGB[4];
                                               }
                                               else
                                               {
                                                   TABG[0] = AGG[4];
                                               }
                                           }
                                           else
                                           {
                                               // In one-to-many, both orders name the "*" end.
                                               // Example: Customer 1 and Order *: AGB Order gives
                                               // Order, and AGB Customer gives AGG, which is Order
                                               // again.
                                               if ( AGB[3].equals( "*" ) )
                                               {
                                                   TABG[0] = AGB[4];
                                               }
                                               else
                                               {
                                                   TABG[0] = AGG[4];
                                               }
                                           }
                                           TABG[1] = attribute[1];
                                           
                                           //default type
                                           if ( ! attribute[3].equals( "null" ) )
                                           {
                                               TABG[2] = attribute[3];
                                           }
                                           else
                                           {
                                               TABG[2] = DefType;
                                           }

                                           // Copied attributes never become key columns: [3] is
                                           // PKFalse and [11] is forced to "public", whatever the
                                           // attribute's visibility said.
                                           TABG[3] = "PKFalse";

                                           if ( attribute[2].toLowerCase().equals( "null" ) )
                                           {
                                               TABG[4] = "NULL";
                                           }
                                           else
                                           {
                                               TABG[4] = "NOT NULL";
                                           }

                                           TABG[5] = "FKFalse";
                                           TABG[6] = "null";
                                           TABG[7] = "null";
                                           TABG[8] = "null";
                                           TABG[9] = "null";  
                                           TABG[10] = attribute[4];
                                           TABG[11] = "public";
                                            
                                           // Each pair is visited in both orders, so without this
                                           // check the column would be added twice to the same
                                           // table.
                                           if ( ! hasField( fieldList, TABG[0] , TABG[1] ) )
                                           {
                                               fieldList.add( TABG );
                                           }
                                       }//if
                                   }//if
                               }//for
                           }//if
                       }//for      
                   }//if
               }//for                       
           }//if
       }//for each
       
       
       //create pk for tables without one
       //for each table
        for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
        {
            // Every "P" table that declares no key gets an integer key column named after the
            // table, such as Customer_ID for Customer. "G" and "NN" tables are skipped because
            // their keys come from the FK passes. This must run before those passes, which read
            // keys from fieldList.
            table = ( String[] ) tableList.elementAt( i );
            if ( ! hasPK( table[0] ) && table[1].equals( "P" ) )//nao possui - cria pk
            {
                TABG = new String[ 12 ];
                TABG[0] = table[0];
                TABG[1] = table[0] + "_ID";
                TABG[2] = "integer";
                TABG[3] = "PKTrue";
                TABG[4] = "NOT NULL";
                TABG[5] = "FKFalse";
                TABG[6] = "null";
                TABG[7] = "null";
                TABG[8] = "null";
                TABG[9] = "null";
                // Generated keys are flagged not unique, so "unique" is never written for them.
                TABG[10] = "false";
                TABG[11] = "primary key";
                
                //include
                this.fieldList.add( TABG );
            }//end without pk
        }//end each table
        
        //FK generation
        //repeated so that keys created in one pass are used by the next
        for( int cycle = 3 ; cycle >= 0 ; cycle-- )
        {
            //for each in generalization
           for( int i = generalizationList.size() -1 ; i >= 0 ; i-- )
           {
               // This runs inside each of the four passes. A row whose referenced table has no key
               // yet adds nothing and is not recorded in fkDone, so it is tried again in the next
               // pass. Four passes settle at least four levels of keys that depend on one another,
               // such as a class whose key comes from a parent that inherits its own from a
               // grandparent.
               AGG = ( String[] ) generalizationList.elementAt( i );
               
               String [] pk = new String[2];               
               Vector pkList = this.getPK( AGG[0] );
               
               // fkDone holds plain concatenated strings; parent+child records that the child has
               // received the parent's key columns. The check comes before the column loop, so
               // every key column of the parent is added in the same pass. Example: with A <- B <-
               // C and a key only on A, if C's row comes first in a pass it finds no key on B, and
               // C gets B's inherited key in the following pass.
               if  ( ! this.fkDone.contains ( AGG[0]+AGG[1] ) )           
               {
                   //for each pk
                   for( int i5 = pkList.size() -1 ; i5 >= 0 ; i5-- )
                   {       
                       pk = ( String[] ) pkList.elementAt( i5 );
                       //run FK     
                       TABG = new String[ 12 ];
                       TABG[0] = AGG[1];

                       // Column name: [2] "true" gives parent_key, "false" keeps the key's own
                       // name, and anything else follows tableNameOnFK. Example: parent Person
                       // with key id and a "true" row gives Person_id in the child.
                       if ( AGG[2].equals( "true" ) )
                       {
                           TABG[1] =  AGG[0] + "_" + pk[0];
                       }
                       else
                       {
                           if ( AGG[2].equals( "false" ) )
                           {
                               TABG[1] =  pk[0];
                           }
                           else
                           {
                               if ( FKRTableName.equals("true") )
                               {
                                    TABG[1] =  AGG[0] + "_" + pk[0];
                               }
                               else
                               {
                                    TABG[1] =  pk[0];
                               }
                           }
                       }                            

                       //default type
                       if ( ! pk[1].equals( "null" ) )
                       {
                           TABG[2] = pk[1];
                       }
                       else
                       {
                           TABG[2] = DefType;
                       }

                       //the FK is also the pk when the table has no pk of its own
                       if ( ! this.hasPK( AGG[1] ) ) 
                       {
                           TABG[3] = "PKTrue";
                           TABG[11] = "primary key";
                       }
                       else
                       {
                           TABG[3] = "PKFalse"; 
                           TABG[11] = "public"; 
                       }

                       // Inherited key columns are always NOT NULL, whether or not they become
                       // part of the child's key.
                       TABG[4] = "NOT NULL";                       

                       TABG[5] = "FKTrue";
                       // Constraint name child_parent, such as Student_Person. All columns taken
                       // from one parent share it, so generateScript writes them in one
                       // foreign-key clause.
                       TABG[6] = AGG[1] + "_" + AGG[0];
                       TABG[7] = AGG[0];
                       TABG[8] = pk[0];

                       // Delete rule: cascade while defRuleDeleteCascadeNull is "true", otherwise
                       // the configured defRuleDelete.
                       if ( FKRDelRuleCascade.equals("true") )
                       {
                          TABG[9] = "cascade";
                       }
                       else
                       {
                          TABG[9] = FKRDelRule;
                       }

                       // FK columns are never flagged unique.
                       TABG[10] = "false";

                       //include      
                       this.fieldList.add( TABG );
                       this.fkDone.add( AGG[0]+AGG[1] );
                       
                   }//for each pk
               }
           }//end each generalization

           //for each association 
           for( int i = associationList.size() -1 ; i >= 0 ; i-- )
           {
               // One-to-many: for every ordered pair of distinct ends, when AGB is a "*" end and
               // AGG has upper bound "0" or "1", AGB's class gets one FK column for each key
               // column of AGG's class. The second block below is the mirror case, so each pair is
               // produced from both orders; the fkDone key has the same form in both and keeps a
               // single copy. Pairs with both ends "*", or with neither, are not handled here.
               AG = ( String[] ) associationList.elementAt( i );
               //for each association param   
               for( int j = associationParamList.size() -1 ; j >= 0  ; j-- )
               {
                   AGB = ( String[] ) associationParamList.elementAt( j );
                   if ( AG[0] == AGB[0] )
                   {
                       //for each association param
                       for ( int i2 = associationParamList.size() -1 ; i2 >= 0 ; i2-- )
                       {
                           AGG = ( String[] ) associationParamList.elementAt( i2 );
                           if ( AG[0] == AGG[0] && j != i2 )
                           {
                               //fk One 
                               //access pk one 
                               if ( AGB[3].equals( "*" ) )//multiplicidade muitos
                               {
                                   if ( AGG[3].equals( "0" ) || AGG[3].equals( "1" ) )
                                   {
                                       // An empty list, when the one side has no key yet, adds
                                       // nothing and leaves the pair for the next pass.
                                       Vector pkList1 = this.getPK( AGG[4] );
                                       String []CTABGK1 = new String[2];
                               
                                       //for each pk one
                                       for( int i3 = pkList1.size() -1 ; i3 >= 0 ; i3-- )
                                       { 
                                           //run FK  
                                           TABG = new String[ 12 ];
                                           CTABGK1 = ( String[] ) pkList1.elementAt( i3 );
                                           TABG[0] = AGB[4];


                                           // The many end's [6] picks the column name. "true"
                                           // gives oneClass_key, such as Customer_id in Order;
                                           // "false" keeps the key name id; anything else follows
                                           // tableNameOnFK.
                                           if ( AGB[6].equals( "true" ) )
                                           {
                                                TABG[1] =  AGG[4] + "_" + CTABGK1[0];
                                            }
                                            else
                                            {
                                                if ( AGB[6].equals( "false" ) )
                                                {
                                                     TABG[1] =  CTABGK1[0];
                                                }
                                                else
                                                {
                                                     if ( FKRTableName.equals("true") )
                                                     {
                                                          TABG[1] =  AGG[4] + "_" + CTABGK1[0];
                                                     }
                                                     else
                                                     {
                                                         TABG[1] =  CTABGK1[0];
                                                     }
                                                }
                                            }                            

                                           //default type
                                           if ( ! CTABGK1[1].equals( "null" ) )
                                           {
                                               TABG[2] = CTABGK1[1];
                                           }
                                           else
                                           {
                                               TABG[2] = DefType;
                                           }

                                           // When the one end is a composition, the FK column also
                                           // becomes part of the many table's key, and by default
                                           // its delete rule is cascade.
                                           if ( AGG[5].equals( "composition" ) )
                                           {
                                               TABG[3] = "PKTrue";
                                               TABG[11] = "primary key";
                                           }
                                           else
                                           {
                                               TABG[3] = "PKFalse";
                                               TABG[11] = "public";
                                           }

                                           // The FK is nullable exactly when the one end's lower
                                           // bound is "0".
                                           if ( AGG[2].equals( "0" ) )
                                           {
                                               TABG[4] = "NULL";
                                           }
                                           else
                                           {
                                               TABG[4] = "NOT NULL";
                                           }

                                           TABG[5] = "FKTrue";   
                                           // Constraint name many_association_one, such as
                                           // Order_places_Customer; an association name containing
                                           // "newname" is replaced by "noname". All key columns of
                                           // one reference share this name and so end up in one
                                           // clause.
                                           if ( AG[0].indexOf( "newname" ) >= 0 )
                                           {
                                               TABG[6] = AGB[4] + "_noname_" + AGG[4];
                                           }
                                           else
                                           {
                                               TABG[6] = AGB[4] + "_" + AG[0] + "_" + AGG[4];
                                           }
                                           TABG[7] = AGG[4];
                                           TABG[8] = CTABGK1[0];

                                           // Delete rule precedence: first the many end's own [8]
                                           // if not empty. Otherwise, a composition gets cascade,
                                           // or defRuleDelete when the cascade setting is off. A
                                           // plain reference gets restrict when the one end is
                                           // required (lower "1") and set null when it is
                                           // optional, both only with the cascade setting on;
                                           // otherwise it gets defRuleDelete.
                                           if ( ! AGB[8].equals("") )
                                           {
                                               TABG[9] = AGB[8];
                                           }
                                           else
                                           {
                                               if ( AGG[5].equals( "composition" ) )
                                               {
                                                   if ( FKRDelRuleCascade.equals("true") )
                                                   {
                                                      TABG[9] = "cascade";
                                                   }
                                                   else
                                                   {
                                                      TABG[9] = FKRDelRule;
                                                   }
                                               }
                                               else
                                               {
                                                   if ( FKRDelRuleCascade.equals("true") )
                                                   {
                                                       if ( AGG[2].equals("1") )
                                                       {
                                                           TABG[9] = "restrict";
                                                       }
                                                       else
                                                       {
                                                           TABG[9] = "set null";
                                                       }
                                                   }
                                                   else
                                                   {
                                                      TABG[9] = FKRDelRule;
                                                   }
                                               }                                                   
                                           }

                                           TABG[10] = "false";     

                                           //check if this fk not exists
                                           if ( ! this.fkDone.contains ( AG[0]+AGB[4]+AGG[4]+TABG[1] ) )           
                                           {
                                                //include      
                                                this.fieldList.add( TABG );
                                                // The key is association+manyClass+oneClass+column,
                                                // and the mirror block builds the same string, so
                                                // the pair seen from the other order adds nothing.
                                                // Recording it per column lets every column of a
                                                // multi-column key be added.
                                                this.fkDone.add( AG[0]+AGB[4]+AGG[4]+TABG[1] );    
                                           }

                                       }//FK on for each pk one
                                   }//for each cardinality one
                               }//end master *
                           
                          
                               //fk muitos
                               //access pk one 
                               if ( AGG[3].equals( "*" ) )//multiplicidade muitos
                               {
                                   // Mirror of the block above: AGG is the "*" end and receives
                                   // the FK, while AGB is the one end whose keys are copied.
                                   // Naming, key membership, nullability and the delete rule
                                   // follow the same rules with the roles swapped.
                                   if ( AGB[3].equals( "0" ) || AGB[3].equals( "1" ) )
                                   {
                                       Vector pkList1 = this.getPK( AGB[4] );
                                       String []CTABGK1 = new String[2];
                               
                                       //for each pk one
                                       for( int i3 = pkList1.size() -1 ; i3 >= 0 ; i3-- )
                                       {   
                                           //run FK     
                                           TABG = new String[ 12 ];
                                           CTABGK1 = ( String[] ) pkList1.elementAt( i3 );
                                           TABG[0] = AGG[4]; 

                                           if ( AGG[6].equals( "true" ) )
                                            {
                                               TABG[1] =  AGB[4] + "_" + CTABGK1[0];
                                            }
                                            else
                                            {
                                                if ( AGG[6].equals( "false" ) )
                                                {
                                                   TABG[1] =  CTABGK1[0];
                                                }
                                                else
                                                {
                                                    if ( FKRTableName.equals("true") )
                                                    {
                                                       TABG[1] =  AGB[4] + "_" + CTABGK1[0];
                                                    }
                                                    else
                                                    {
                                                        TABG[1] =  CTABGK1[0];
                                                    }
                                                }
                                            }

                                           //default type
                                           if ( ! CTABGK1[1].equals( "null" ) )
                                           {
                                               TABG[2] = CTABGK1[1];
                                           }
                                           else
                                           {
                                               TABG[2] = DefType;
                                           }

                                           if ( AGB[5].equals( "composition" ) )
                                           {
                                               TABG[3] = "PKTrue";
                                               TABG[11] = "primary key";
                                           }
                                           else
                                           {
                                              TABG[3] = "PKFalse";
                                              TABG[11] = "public";
                                           }

                                           if ( AGB[2].equals( "0" ) )
                                           {
                                               TABG[4] = "NULL";
                                           }
                                           else
                                           {
                                               TABG[4] = "NOT NULL";
                                           }

                                           TABG[5] = "FKTrue";  
                                                
                                           if ( AG[0].indexOf( "newname" ) >= 0 )
                                           {
                                                TABG[6] = AGG[4] + "_noname_" + AGB[4];
                                           }
                                           else
                                           {
                                                TABG[6] = AGG[4] + "_" + AG[0] + "_" + AGB[4];
                                           }
                                                
                                           TABG[7] = AGB[4];
                                           TABG[8] = CTABGK1[0];
                                           // AGG is the many end here, so its own [8] rule is the
                                           // one that wins.
                                           if ( ! AGG[8].equals("") )
                                           {
                                               TABG[9] = AGG[8];    
                                           }
                                           else
                                           {
                                               if ( AGB[5].equals( "composition" ) )
                                               {
                                                   if ( FKRDelRuleCascade.equals("true") )
                                                   {
                                                      TABG[9] = "cascade";
                                                   }
                                                   else
                                                   {
                                                      TABG[9] = FKRDelRule;
                                                   }
                                               }
                                               else
                                               {
                                                   if ( FKRDelRuleCascade.equals("true") )
                                                   {
                                                       if ( AGB[2].equals("1") )
                                                       {
                                                           TABG[9] = "restrict";
                                                       }
                                                       else
                                                       {
                                                           TABG[9] = "set null";
                                                       }
                                                   }
                                                   else
                                                   {
                                                      TABG[9] = FKRDelRule;
                                                   }
                                               }                                                   
                                           }

                                           TABG[10] = "false";     

                                           //check if this fk not exists
                                           if ( ! this.fkDone.contains ( AG[0]+AGG[4]+AGB[4]+TABG[1] ) )           
                                           {
                                                //include      
                                                this.fieldList.add( TABG );
                                                // Same key form as in the block above, many class
                                                // before one class.
                                                this.fkDone.add( AG[0]+AGG[4]+AGB[4]+TABG[1] );     
                                           }
                                       }//FK on for each pk one
                                   }//for each cardinality one
                               }//end master *
                           }//if is a distinct param   
                       }//for each param
                   }//if is a param of the table             
               }//for each          
           }//end each in associationList

           //for each association - one to one
           for( int i = associationList.size() -1 ; i >= 0 ; i-- )
           {
               // One-to-one, both upper bounds "1". The first block puts the FK in AGB's table
               // when AGB's lower bound is "0"; the second puts it in AGG's table when AGB's lower
               // bound is "1". Example: Person 0..1 and Passport 1..1: the order (Person,
               // Passport) runs the first block and (Passport, Person) the second, and both place
               // Passport's key into Person.
               AG = ( String[] ) associationList.elementAt( i );
               //for each association param   
               for( int j = associationParamList.size() -1 ; j >= 0  ; j-- )
               {
                   AGB = ( String[] ) associationParamList.elementAt( j );
                   if ( AG[0] == AGB[0] )
                   {
                       //for each association param
                       for ( int i2 = associationParamList.size() -1 ; i2 >= 0 ; i2-- )
                       {
                           AGG = ( String[] ) associationParamList.elementAt( i2 );
                           // Same pairing rule as the one-to-many pass: all ordered pairs of
                           // distinct end rows of the association.
                           if ( AG[0] == AGG[0] && j != i2 )
                           {
                               //um para um - fk no lado opcional
                               if ( AGB[2].equals( "0" ) )
                               {
                                   if ( AGB[3].equals( "1" ) )//multiplicidade um
                                   {
                                       if ( AGG[3].equals( "1" ) )//multiplicidade um
                                       {
                                           Vector pkList1 = this.getPK( AGG[4] );
                                           String []CTABGK1 = new String[2]; 

                                           //for each pk one
                                           for( int i3 = pkList1.size() -1 ; i3 >= 0 ; i3-- )
                                           {                                
                                               //run FK                         
                                               TABG = new String[ 12 ];
                                               CTABGK1 = ( String[] ) pkList1.elementAt( i3 );
                                               // The FK column goes to AGB's table, named by AGB's
                                               // [6] flag, and references AGG's key.
                                               TABG[0] = AGB[4];

                                               if ( AGB[6].equals( "true" ) )
                                               {
                                                   TABG[1] =  AGG[4] + "_" + CTABGK1[0];
                                               }
                                               else
                                               {
                                                   if ( AGB[6].equals( "false" ) )
                                                   {
                                                       TABG[1] =  CTABGK1[0];
                                                   }
                                                   else
                                                   {
                                                       if ( FKRTableName.equals("true") )
                                                       {
                                                           TABG[1] =  AGG[4] + "_" + CTABGK1[0];
                                                       }
                                                       else
                                                       {
                                                           TABG[1] =  CTABGK1[0];
                                                       }
                                                   }
                                               }                            
                                               //default type
                                               if ( ! CTABGK1[1].equals( "null" ) )
                                               {
                                                   TABG[2] = CTABGK1[1];
                                               }
                                               else
                                               {
                                                   TABG[2] = DefType;
                                               }

                                              // One-to-one FK columns never join the key, and [11]
                                              // is set to "public" below.
                                              TABG[3] = "PKFalse";

                                              // Nullable only when the referenced end's lower
                                              // bound is "0". In the Person and Passport example
                                              // the column is NOT NULL because Passport is
                                              // required.
                                              if ( AGG[2].equals( "0" ) )
                                              {
                                                  TABG[4] = "NULL";
                                              }
                                              else
                                              {
                                                  TABG[4] = "NOT NULL";
                                              }

                                              TABG[5] = "FKTrue";
                                                
                                              if ( AG[0].indexOf( "newname") >= 0 )
                                              {
                                                  TABG[6] = AGB[4] + "_noname_" + AGG[4];
                                              }
                                              else
                                              {
                                                  TABG[6] = AGB[4] + "_" + AG[0] + "_" + AGG[4];
                                              }
                                                
                                              TABG[7] = AGG[4];
                                              TABG[8] = CTABGK1[0];
                                              // The holder end's [8] wins. Otherwise, with the
                                              // cascade setting on, the rule is restrict when the
                                              // referenced end is required and set null when it is
                                              // optional; without it, the rule is defRuleDelete.
                                              // Compositions get no special rule here.
                                              if ( ! AGB[8].equals("") )
                                              {
                                                   TABG[9] = AGB[8];    
                                              }
                                              else
                                              {
                                                     if ( FKRDelRuleCascade.equals("true") )
                                                     {
                                                         if ( AGG[2].equals("1") )
                                                         {
                                                             TABG[9] = "restrict";
                                                         }
                                                         else
                                                         {
                                                             TABG[9] = "set null";
                                                         }
                                                     }
                                                     else
                                                     {
                                                        TABG[9] = FKRDelRule;
                                                     }
                                              }

                                              TABG[10] = "false";
                                              TABG[11] = "public";

                                              //check if this fk not exists
                                              if ( ! this.fkDone.contains ( AG[0]+AGB[4]+AGG[4] ) && ! this.fkDone.contains ( AG[0]+AGG[4]+AGB[4] ) )           
                                              {
                                                   //include      
                                                   this.fieldList.add( TABG );
                                                   // The pair is checked in both name orders and
                                                   // recorded after the first key column. When it is
                                                   // already recorded, the row is still added if its
                                                   // table has no column of that name. That is how the
                                                   // second and later columns of a multi-column key get
                                                   // in, and why the mirror order adds nothing when it
                                                   // builds the same column.
                                                   this.fkDone.add( AG[0]+AGG[4]+AGB[4] );     
                                              }
                                              else
                                              {
                                                  if ( ! hasField( fieldList, TABG[0] , TABG[1] ) )
                                                  {
                                                      this.fieldList.add( TABG );
                                                  }
                                              }

                                           }//FK on for each pk one
                                       }//for each cardinality one           
                                   }//for each cardinality one
                               }
                               
                               //um para um - fk no lado oposto
                               if ( AGB[2].equals( "1" ) )
                               {
                                   if ( AGB[3].equals( "1" ) )//multiplicidade um
                                   {
                                       if ( AGG[3].equals( "1" ) )//multiplicidade um
                                       {
                                           Vector pkList1 = this.getPK( AGB[4] );
                                           String []CTABGK1 = new String[2]; 

                                           //for each pk one
                                           for( int i3 = pkList1.size() -1 ; i3 >= 0 ; i3-- )
                                           {                                
                                               //run FK                         
                                               TABG = new String[ 12 ];
                                               CTABGK1 = ( String[] ) pkList1.elementAt( i3 );
                                               // Here AGB is required, so the FK goes into the
                                               // other end's table, named by that end's [6] flag,
                                               // and references AGB's key.
                                               TABG[0] = AGG[4];

                                               if ( AGG[6].equals( "true" ) )
                                               {
                                                   TABG[1] =  AGB[4] + "_" + CTABGK1[0];
                                               }
                                               else
                                               {
                                                   if ( AGG[6].equals( "false" ) )
                                                   {
                                                       TABG[1] =  CTABGK1[0];
                                                   }
                                                   else
                                                   {
                                                       if ( FKRTableName.equals("true") )
                                                       {
                                                           TABG[1] =  AGB[4] + "_" + CTABGK1[0];
                                                       }
                                                       else
                                                       {
                                                           TABG[1] =  CTABGK1[0];
                                                       }
                                                   }
                                               }      
                                               //default type                                               
                                               if ( ! CTABGK1[1].equals( "null" ) )
                                               {                                                   
                                                   TABG[2] = CTABGK1[1];
                                               }
                                               else
                                               {
                                                   TABG[2] = DefType;
                                               }
                                               

                                              TABG[3] = "PKFalse";

                                              if ( AGB[2].equals( "0" ) )
                                              {
                                                  TABG[4] = "NULL";
                                              }
                                              else
                                              {
                                                  TABG[4] = "NOT NULL";
                                              }

                                              TABG[5] = "FKTrue";
                                                
                                              if ( AG[0].indexOf( "newname" ) >= 0 )
                                              {
                                                  TABG[6] = AGG[4] + "_noname_" + AGB[4];
                                              }
                                              else
                                              {
                                                  TABG[6] = AGG[4] + "_" + AG[0] + "_" + AGB[4];
                                              }
                                                
                                              TABG[7] = AGB[4];
                                              TABG[8] = CTABGK1[0];
                                              if ( ! AGG[8].equals("") )
                                              {
                                                   TABG[9] = AGG[8];    
                                              }
                                              else
                                              {
                                                    if ( FKRDelRuleCascade.equals("true") )
                                                    {
                                                        if ( AGB[2].equals("1") )
                                                        {
                                                            TABG[9] = "restrict";
                                                        }
                                                        else
                                                        {
                                                            TABG[9] = "set null";
                                                        }
                                                    }
                                                    else
                                                    {
                                                       TABG[9] = FKRDelRule;
                                                    }
                                              }                                                                                                

                                              TABG[10] = "false";
                                              TABG[11] = "public";

                                              //check if this fk not exists
                                              if ( ! this.fkDone.contains ( AG[0]+AGG[4]+AGB[4] ) && ! this.fkDone.contains ( AG[0]+AGB[4]+AGG[4] ) )           
                                              {
                                                     //include      
                                                     this.fieldList.add( TABG );
                                                     // This block records the pair with the holder first,
                                                     // the first block with the referenced end first.
                                                     // Both checks test both orders, so a pair recorded
                                                     // by either block is seen by the other.
                                                     this.fkDone.add( AG[0]+AGG[4]+AGB[4] );
                                              }
                                              else
                                              {
                                                  if ( ! hasField( fieldList, TABG[0] , TABG[1] ) )
                                                  {
                                                      this.fieldList.add( TABG );
                                                  }
                                              }

                                           }//FK on for each pk one
                                       }//for each cardinality one           
                                   }//for each cardinality one
                               }
                               
                           }//if is a distinct param   
                       }//for each param
                   }//if is a param of the table             
               }//for each          
           }//end each in associationList
       
           //for each associationList .2
           for ( int i = associationList.size() -1 ; i >= 0 ; i-- ) 
           {
                  // Many-to-many: an association whose name equals a table name, normally the "NN"
                  // table added earlier, gets one key column per key column of AGB's class for
                  // every ordered pair of "*" ends. Both orders run, so each end adds its class's
                  // keys once. Example: Enrolls between Student (key id) and Course (key code), no
                  // roles, prefix on: Enrolls gets Student_id and Course_code, both in its key.
                  AG = (String[]) associationList.elementAt(i);

                  //for each table
                  for ( int i2 = tableList.size() - 1; i2 >= 0 ; i2-- ) 
                  { 
                       table = (String[]) (this.tableList.elementAt (i2));                                                         
                       
                       // The table is matched with equals, unlike the end pairing, so a class
                       // table with the association's name also receives these columns.
                       if ( AG[0].equals ( table[0] ) )//if the same table name
                       {                       
                           //for each in associationParamList
                           for ( int i3 = associationParamList.size() -1 ; i3 >= 0 ; i3-- )
                           {
                               AGB = ( String[] ) associationParamList.elementAt( i3 );
                               if ( AG[0] == AGB[0] )
                               {
                                   //for each in associationParamList
                                   for ( int i4 = associationParamList.size() -1 ; i4 >= 0 ; i4-- )
                                   {
                                        AGG = ( String[] ) associationParamList.elementAt( i4 );
                                        if ( AG[0] == AGG[0] && i4 != i3 )
                                        {
                                             
                                            //many to many sequence
                                            if ( AGB[3].equals ( "*" ) && AGG[3].equals ( "*" ) )
                                            {              
                                                //for each pk
                                                Vector pkList1 = this.getPK ( AGB[4] );
                                                // If AGB's class has no key yet, the loop adds
                                                // nothing and the next pass tries again.
                                                String[] CTABGK = new String[2];
                                                //possui pk
                                                for (int i5 = pkList1.size() - 1; i5 >= 0;i5--) 
                                                {
                                                    CTABGK = (String[]) pkList1.elementAt(i5);
                                                    TABG    =       new String[12];
                                                      
                                                    //include
                                                    TABG[0] = AG[0];
                                                    // The table-name prefix is chosen from AGG[6],
                                                    // as in the one-to-many blocks.
                                                    if ( AGG[6].equals ( "true" )  )
                                                    {
                                                        TABG[1] = AGB[4]+ "_" +CTABGK[0];
                                                    }
                                                    else
                                                    {
                                                        if ( AGG[6].equals ( "false" )  )
                                                        {                                                        
                                                            TABG[1] = CTABGK[0];
                                                        }
                                                        else
                                                        {
                                                            if ( FKRTableName.equals ( "true" ) )
                                                            {                                                        
                                                                TABG[1] = AGB[4]+ "_" +CTABGK[0];
                                                            }
                                                            else
                                                            {                                                            
                                                                TABG[1] = CTABGK[0];
                                                            }
                                                        }
                                                    }                                                
                                                    
                                                    // A role name on AGB is appended to the column and
                                                    // to the constraint name, which keeps the two sides
                                                    // apart when both ends are on one class. Example:
                                                    // Manages on Person (key id) with roles boss and
                                                    // worker gives Person_id_boss and Person_id_worker.
                                                    // Without roles, and with the same prefix setting on
                                                    // both ends, both orders build one fkDone key and
                                                    // only one Person_id column results.
                                                    if ( ! AGB[1].equals ( "null" ) )
                                                    {
                                                        TABG[1] += "_" +AGB[1];
                                                    }                                                
                                                      
                                                    
                                                    if ( ! CTABGK[1].equals ( "null" ) )
                                                    {
                                                        TABG[2] = CTABGK[1];
                                                    }
                                                    else
                                                    {
                                                        TABG[2] = DefType;
                                                    }                                                                                               
                                                      
                                                    // Every link column is NOT NULL and part of the link
                                                    // table's composite key; no composition test applies
                                                    // here.
                                                    TABG[3] = "PKTrue";
                                                    TABG[4] = "NOT NULL";                                                                                                
                                                    
                                                    TABG[5] = "FKTrue";  
                                                    TABG[6] = AGB[4] + "_" + AG[0] + "_" + AGG[4];
                                                    if ( ! AGB[1].equals ( "null" ) )
                                                    {
                                                        TABG[6] += "_" +AGB[1];
                                                    }  
                                                    TABG[7] = AGB[4];               
                                                    TABG[8] = CTABGK[0];

                                                    // AGB's own [8] wins. Otherwise the rule is cascade
                                                    // while the cascade setting is "true", else
                                                    // defRuleDelete.
                                                    if ( ! AGB[8].equals("") )
                                                    {
                                                        TABG[9] = AGB[8];    
                                                    }
                                                    else
                                                    {
                                                        if ( FKRDelRuleCascade.equals("true") )
                                                        {
                                                            TABG[9] = "cascade";
                                                        }
                                                        else
                                                        {
                                                           TABG[9] = FKRDelRule;
                                                        }                                        
                                                    }
                                                    TABG[10] = "false";
                                                    TABG[11] = "primary key";
                                                      
                                                    //include                                                         
                                                      
                                                    if ( ! this.fkDone.contains ( AG[0]+AGB[4]+AGG[0]+TABG[1] ) )           
                                                    {
                                                        this.fieldList.add(TABG);
                                                        // The key is association+class+association+column,
                                                        // since AGG[0] is the association name as well. It
                                                        // is recorded per column, so a composite key of the
                                                        // end class is copied whole.
                                                        this.fkDone.add( AG[0]+AGB[4]+AGG[0]+TABG[1] );
                                                    }
                                                }
                                            }
                                       }                                                       
                                  }//for each in associationParamList
                             }
                        }
                    }//for each table
                }//for each in associationList
           }//for each associationList .2     
        }//cycle
      
      // The script reflects the rows present after the fourth pass. A reference whose target still
      // had no key by then has no FK columns.
      return generateScript( drivetypeasdriver, drop ); 
   }
   
   
   /**
   * Retorna a pk da tabela
   *
   */
   private Vector getPK( String className )
   {
       // Returns {column, type} pairs for the class's rows marked PKTrue, scanning fieldList from
       // the end, so pairs come out in reverse insertion order. It sees declared, generated and
       // inherited keys alike, and returns an empty Vector when the class has none yet.
       Vector CTABGK = new Vector();
       String[] field = new String[5];
       
       for (int i1 = this.fieldList.size() -1 ; i1 >= 0  ; i1-- )
       {
           field  = (String[]) this.fieldList.elementAt( i1 );
           if ( field[0].equals( className ) )
           {
               if ( field[3].equals ( "PKTrue" ) )
               {
                 String []CTABGK1 = new String[2];
                 CTABGK1[0]                         = field[1];
                 CTABGK1[1]                         = field[2];
                 CTABGK.add( CTABGK1 );
               }            
           }            
       }              
       return CTABGK;
   }
   
   /**
   * Verifica se o campo existe na tabela
   *
   */
   private boolean hasField( Vector fieldV, String tableName, String fieldName )
   {
       // True when any row of fieldV has exactly this table and column name, case-sensitive. The
       // scan always runs through the whole list.
       boolean fieldExists = false;       
       String[] fieldData = new String[12];
       
       //for each in fieldV
       for (int i1 = fieldV.size() -1 ; i1 >= 0  ; i1-- )
       {
           fieldData  = (String[]) fieldV.elementAt( i1 );
           if ( fieldData[0].equals( tableName ) )
           {
                if ( fieldData[1].equals ( fieldName ) )
                {
                    fieldExists = true;
                }
           }
       }      
       return fieldExists;
   }
   
   /**
   * Verifica se a classe possui chave primaria
   *
   */
   private boolean hasPK( String className )
   {
       // Declared keys only: true when a named attribute of the class has visibility "primary
       // key" in any case, as in the attribute step.
       boolean fieldExists = false;       
       String[] TABG = new String[6];
       
       //for each in attributeList
       for (int i1 = this.attributeList.size() -1 ; i1 >= 0  ; i1-- )
       {
           TABG  = (String[]) this.attributeList.elementAt( i1 );
           if ( TABG[0].equals( className ) )
           {
               if ( TABG[1].length() > 0 )
               {
                   if ( TABG[5].toLowerCase().equals( "primary key" ) )
                   {
                       fieldExists = true;
                   }
               }
           }
       }      
       return fieldExists;
   }
   
   /**
    * Retorna se é uma generalizacao ou nao
    * controle interno
    * @param String className - nome da tabela
    */
   private boolean isGeneralization( String className )
   {
      // True when the class is the child in a generalization whose parent becomes a table. The
      // child of an abstract class (which has no table) stays a plain table with its own key.
      boolean include                    = false;
      String []AGB                       = new String[ 2 ];
      
      // Only rows naming the class as child count; being a parent does not make a class "G".
      for ( int i1 = this.generalizationList.size() -1 ; i1 >= 0 ; i1-- )
      {
         AGB = ( String[] ) generalizationList.elementAt( i1 );
         if ( AGB[1].equals( className ) && classList.contains( AGB[0] ) )
         {
            include = true;
         }
      }
      return include;
   }
   
   /**
    * Verifica se a tabela esta no vetor
    * @param String tabName - nome da tabela
    * @return boolean
    */   
   private boolean tableInVector ( String tabName )
   {
      // Exact, case-sensitive match on table names; an empty tableList gives false.
      String []table = new String[ 2 ];
      boolean include = false;
      
      for ( int i1 = tableList.size() -1 ; i1 >= 0 ; i1-- )
      {
         table = ( String[] ) tableList.elementAt( i1 );
         if ( table[0].equals( tabName ) )
         {
            include = true;
         }
      }
      return include;
   }//fim tableInVector 
   
   
   /**
   * Retorna o tipo SQL configurado para o tipo dado
   *
   */
   private String returnType( String typeName )
   {
        // Called once per written column, and umltorel.ini is opened on each call. The type name
        // is used as a property key, so a file entry maps a model type to the SQL type that is
        // written. A type without an entry, or any failure to open or parse the file, leaves the
        // name as given.
        String sqlType                = new String();
        
        try ( java.io.FileInputStream ini = new java.io.FileInputStream( "umltorel.ini" ) )
        {
            Properties properties = new Properties();
            properties.load( ini );
            
            sqlType                      = properties.getProperty( typeName );
            
        }
        catch ( Exception e )
        {
            sqlType                                          = typeName;
        }
        
        if ( sqlType == null )
        {
            sqlType                             = typeName;
        }
        
        return sqlType;
   }
   
   
   
   /**
   * Retorna o tipo de dado padrao
   *
   */
   private String returnDefType( )
   {
        // Reads defaultDataType. A missing file, a read or parse error and a missing key all end
        // in "integer", so the conversion also runs without any configuration file.
        String setting = new String();
        
        
        try ( java.io.FileInputStream ini = new java.io.FileInputStream( "umltorel.ini" ) )
        {
            Properties properties = new Properties();
            properties.load( ini );
            
            setting                      = properties.getProperty( "defaultDataType" );
            
        }
        catch (java.io.FileNotFoundException e)
        {
            setting                                           = "integer";
            
        }
        catch ( java.io.IOException e )
        {
            setting                                           = "integer";
        }
        catch ( Exception e )
        {
            setting                                          = "integer";
        }        
        
        if ( setting == null )
        {
            setting                             = "integer";
        }
        
        return setting;
   }
   
   
   /**
   * Retorna se o nome da tabela entra no nome da FK
   *
   */
   private String returnFKRTableName( )
   {
        // Reads tableNameOnFK, default "true". Callers test for the exact text "true", so any
        // other value turns the prefix off for rows that leave the choice to this setting.
        String setting = new String();   
        
        try ( java.io.FileInputStream ini = new java.io.FileInputStream( "umltorel.ini" ) )
        {
            Properties properties = new Properties();
            properties.load( ini );
            
            setting                      = properties.getProperty( "tableNameOnFK" );
            
        }
        catch (java.io.FileNotFoundException e)
        {
            setting                                           = "true";
            
        }
        catch ( java.io.IOException e )
        {
            setting                                           = "true";
        }
        catch ( Exception e )
        {
            setting                                          = "true";
        }        
        
        if ( setting == null )
        {
            setting                             = "true";
        }
        
        return setting;
   }
   
   /**
   * Retorna a regra de delete padrao
   *
   */
   private String returnFKRDelRule( )
   {
        // Reads defRuleDelete, default "restrict". The value is written after "on delete" as it
        // stands.
        String setting = new String();
        
        
        try ( java.io.FileInputStream ini = new java.io.FileInputStream( "umltorel.ini" ) )
        {
            Properties properties = new Properties();
            properties.load( ini );
            
            setting                      = properties.getProperty( "defRuleDelete" );
            
        }
        catch (java.io.FileNotFoundException e)
        {
            setting                                           = "restrict";
            
        }
        catch ( java.io.IOException e )
        {
            setting                                           = "restrict";
        }
        catch ( Exception e )
        {
            setting                                          = "restrict";
        }        
        
        if ( setting == null )
        {
            setting                             = "restrict";
        }
        
        return setting;
   }
   
   
   /**
   * Retorna se a regra de delete usa cascade / set null
   *
   */
   private String returnFKRDelRuleCascade( )
   {
        // Reads defRuleDeleteCascadeNull, default "true". Only the exact text "true" enables the
        // per-case rules; otherwise every FK without its own rule uses defRuleDelete.
        String setting = new String();
        
        
        try ( java.io.FileInputStream ini = new java.io.FileInputStream( "umltorel.ini" ) )
        {
            Properties properties = new Properties();
            properties.load( ini );
            
            setting                      = properties.getProperty( "defRuleDeleteCascadeNull" );
            
        }
        catch (java.io.FileNotFoundException e)
        {
            setting                                           = "true";
            
        }
        catch ( java.io.IOException e )
        {
            setting                                           = "true";
        }
        catch ( Exception e )
        {
            setting                                          = "true";
        }        
        
        if ( setting == null )
        {
            setting                             = "true";
        }
        
        return setting;
   }
       
   
   /**
   * Mostra os campos de cada tabela
   *
   */
   private void show( )
   {
       // Prints each table's columns to standard output, tables in reverse list order. Each line
       // gives table, column, key flag, FK flag, constraint, referenced table and referenced
       // column.
       String []table = new String[2] ;
       String []field = new String[5] ;
       
       for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
       {
           table = ( String[] ) tableList.elementAt( i );
           
           //for each in fieldList          
           for( int i1 = fieldList.size() -1 ; i1 >= 0 ; i1-- )
           {
               field = ( String[] ) fieldList.elementAt( i1 );
               if ( field[0].equals( table[0] ) )
               {
                   System.out.println( field[0] + " " + field[1] + " " + field[3] + " " + field[5] + " " + field[6] + " " + field[7] + " " + field[8] );
               }
           }
       }
   }


   /**
   * Gera o script e joga num arquivo texto
   *
   */
   private String generateScript( String drivetypeasdriver,  boolean drop)
   {
        String []table = new String[2] ;
        String []field = new String[11] ;
        
        FileOutputStream fd;
        PrintWriter pw;
        
        File fd1;
       
        Vector fi = null;
        
  
        //groupFields
        fi = new Vector ();
        // First regrouping: FK rows are collected by referenced table, then plain rows are
        // appended. The match uses ==, so an FK row is kept only when its referenced-table String
        // is the same object as a table row's name. This puts rows that point at one table next to
        // each other, which the FK writer below relies on.
        for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
        {
            table = ( String[] ) tableList.elementAt( i );

             //for each in fieldList          
            for( int i1 = fieldList.size() -1 ; i1 >= 0 ; i1-- )
            {
                if ( ( ( String[] ) fieldList.elementAt( i1 ) )[7] == table[0] )
                { 
                    fi.add ( fieldList.elementAt( i1 ) ); 
                }
            }
        }   
        
        //update with orfans
        for( int i1 = fieldList.size() -1 ; i1 >= 0 ; i1-- )
        {
            // Only the exact text "null" marks a plain row here; such rows follow all FK rows in
            // the regrouped list.
            if ( ( ( String[] ) fieldList.elementAt( i1 ) )[7].equals ( "null" ) ) 
            { 
                fi.add ( fieldList.elementAt( i1 ) ); 
            }
        } 
       
        fieldList = fi;
        
        // Second regrouping, by owning table, again with ==; a row whose table String is not the
        // very object in a table row is dropped. Both regroupings walk backwards, reversing the
        // order inside each group. Within one table the FK rows stay grouped by referenced table.
        fi = new Vector ();
        for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
        {
            table = ( String[] ) tableList.elementAt( i );

             //for each in fieldList          
            for( int i1 = fieldList.size() -1 ; i1 >= 0 ; i1-- )
            {
                if ( ( ( String[] ) fieldList.elementAt( i1 ) )[0] == table[0] )
                { 
                   fi.add ( fieldList.elementAt( i1 ) ); 
                }
            }
        }
        fieldList = fi;
        
        try
        {
            
            // Any existing file of the same name is overwritten. When writing fails, null is
            // returned instead of the path.
            fd1 = new File(this.path+"/"+this.filename+".sql");
            // A directory that does not exist makes this throw, and the outer catch turns that
            // into a printed message and null.
            fd = new FileOutputStream(fd1);
            pw = new PrintWriter(fd);
            
            try
            {
                //generate SQL dropDBCMD                    
                if ( drop )
                {
                    // Written only when drop is true: one "drop table if exists" per table, before
                    // any create.
                    for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
                    {
                        String[] sqlTname = ( String[] ) tableList.elementAt( i );
                        pw.println( "drop table if exists " + sqlTname[0] + " ;");
                    }                                     
                }
                
                //make Spaces
                pw.println( " " );
                
                // Tables are created in reverse list order, so link tables come first, then
                // classes in input order. Foreign keys are added afterwards with alter table, so
                // creation order need not follow references.
                for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
                {
                    String pkConstraint = "";
                    int hasPKColumn = 0;

                    table = ( String[] ) tableList.elementAt( i );
                    hasPKColumn = 0;

                    //generate SQL create table
                    
                    pw.println( "create table " + table[0] );
                    pw.println( "(" );
                    // Built up while columns are written. Key columns are appended in the order
                    // the regrouped fieldList gives them, and hasPKColumn decides whether a comma
                    // comes first.
                    pkConstraint = "   constraint PK_" + table[0] +" primary key (";
            
                    //for each in fieldList                    
                    for( int i1 = fieldList.size() -1 ; i1 >= 0 ; i1-- )
                    {
                        field = ( String[] ) fieldList.elementAt( i1 );
                        // The == test matches the same rows the regrouping kept, because those
                        // rows survived only by holding this table's String object.
                        if ( field[0] == table[0])
                        {
                            // Every column line ends with a comma, which is valid because the
                            // primary-key constraint always follows as the last item.
                            if ( field[4].equals ( "NOT NULL" ) )
                            {
                                // The unique flag affects output only for the "sybase" driver;
                                // other drivers ignore it.
                                if ( field[10].toLowerCase().equals( "true" ) && drivetypeasdriver.equals("sybase"))
                                {
                                    pw.println( "   " + field[1] + "   " + returnType( field[2] ) + "   unique not null," );
                                }
                                else
                                {
                                    pw.println( "   " + field[1] + "   " + returnType( field[2] ) + "   not null," );
                                }
                            }
                            else
                            {
                                if ( field[10].toLowerCase().equals( "true" ) && drivetypeasdriver.equals("sybase"))
                                {
                                    pw.println( "   " + field[1] + "   " + returnType( field[2] ) + "  unique null," );
                                }
                                else
                                {
                                    pw.println( "   " + field[1] + "   " + returnType( field[2] ) + "   null," );
                                }
                            }
                            
                            if ( field[3].equals ( "PKTrue" ) )
                            {
                                if ( hasPKColumn == 0 )
                                {
                                    hasPKColumn = 1;
                                    pkConstraint += field[1];
                                }
                                else
                                {
                                    pkConstraint += ", " + field[1];
                                }
                            }                            
                        }
                    }
                    
                    pkConstraint += ")";
                    
                    pw.println( " " );
                    // The constraint is named PK_ plus the table name and lists the key columns
                    // gathered above.
                    pw.println( pkConstraint );
                    pw.println( ");");
                    pw.println( " " );
                }//for each table
                
                // Writes one alter table statement per run of FK rows with the same constraint
                // name. Example: the row Customer_id referencing Customer(id) under
                // Order_places_Customer gives "alter table Order", "add constraint
                // FK_Order_places_Customer foreign key (Customer_id)", "references Customer(id)",
                // on delete and on update lines for "sybase" only, and ";". Columns of one
                // constraint must be adjacent in fieldList to share a statement.
                for ( int i = tableList.size() -1 ; i >= 0 ; i-- )
                {
                    int constraintOpen = 0;
                    int columnWritten = 0;
                    int hasFK = 0;
                    // FKConstrain holds the name of the statement being built; "null" means none
                    // has been opened for this table yet.
                    String FKConstrain = "null";
                    String fkColumnsCmd = "null";
                    String referencesCmd = "";                    
                    String DelRuleCmd = "";
                    table = ( String[] ) tableList.elementAt( i );
                    
                    for ( int i1 =  fieldList.size() -1 ; i1 >= 0 ; i1-- )
                    {
                        field = ( String[] ) fieldList.elementAt( i1 );
                        if ( field[0] == table[0] && field[5].equals ( "FKTrue" ) )
                        {
                            hasFK = 1;
                          
                            // The first FK row opens a statement, and its delete rule stands for
                            // the whole statement, whatever later rows of the same constraint
                            // carry.
                            if ( constraintOpen == 0 )
                            {
                                pw.println( "alter table " + table[0] );
                                pw.print( "   add constraint FK_" + field[6] + " foreign key (" );  
                                referencesCmd = "   references " + field[7] +"(";
                                fkColumnsCmd = "";
                                FKConstrain = field[6];     
                                constraintOpen = 1;
                                DelRuleCmd = field[9];
                            }
                            
                            // A new constraint name closes the pending statement with its stored
                            // rule and opens the next one, resetting both column lists.
                            if ( ! FKConstrain.equals( field[6] ) )
                            {
                                fkColumnsCmd += ")";
                                referencesCmd += ")";
                                
                                pw.println( fkColumnsCmd );
                                pw.println( referencesCmd );
                                
                                // The on delete and on update lines are written only for the
                                // "sybase" driver. For any other driver the constraint carries no
                                // rules, and the stored delete rule is not written.
                                if ( drivetypeasdriver.equals("sybase") )
                                {
                                    pw.println( "   on delete " + DelRuleCmd );
                                    pw.println( "   on update cascade" );                        
                                }
                                
                                pw.println( "; " );
                                
                                pw.println( "alter table " + table[0] );
                                pw.print( "   add constraint FK_" + field[6] + " foreign key (" ); 
                                referencesCmd = "   references " + field[7] +"(";
                                fkColumnsCmd = "";
                                FKConstrain = field[6];   
                                columnWritten = 0;
                                DelRuleCmd = field[9];
                            }
                           
                            // columnWritten decides whether a comma precedes this column. It
                            // applies to the local and the referenced column lists alike, which
                            // stay in step.
                            if ( columnWritten == 0 ) 
                            {
                               fkColumnsCmd += field[1]; 
                               referencesCmd += field[8];  
                               columnWritten = 1;
                            }
                            else
                            {     
                               fkColumnsCmd += ", " + field[1];    
                               referencesCmd += ", " + field[8];                                     
                            }
                        }
                    }
                    
                    // Closes the statement still open after the last FK row. A table without FK
                    // rows writes nothing but a blank line.
                    if ( hasFK == 1 )
                    {
                        fkColumnsCmd += ")";
                        referencesCmd += ")";
                        
                        if  ( ! FKConstrain.equals ( "null"  ) )
                        {
                            pw.println( fkColumnsCmd );
                            pw.println( referencesCmd );
                            
                            if (  drivetypeasdriver.equals("sybase") )
                            {
                                pw.println( "   on delete " + DelRuleCmd );
                                pw.println( "   on update cascade" );    
                            }

                            pw.println( ";" );                          
                        }
                    }
                     
                    pw.println( " " ); 
                }
                         
                // PrintWriter does not throw on write errors. checkError, read after close,
                // reports any, and the method then returns null instead of the path.
                pw.close();
                
                if ( pw.checkError() )
                {
                    return null;
                }
            }
            catch ( Exception ex )
            {
                // Write errors are printed, and the caller gets no path.
                System.out.println( ex );
                fd.close();
                return null;
            }
            
            fd.close();
        }
        catch (Exception e2)
        {
            // A failure to open the file, or any error escaping the inner block, is printed and
            // yields null.
            System.out.println( e2 );
            return null;
        }
        
        // On success, the returned path is built the same way as the file opened above.
        return this.path+"/"+this.filename+".sql";
   }
}
