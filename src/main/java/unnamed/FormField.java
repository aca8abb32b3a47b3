/*
 * Wraps one LCDUI form item with optional parallel label and value arrays, and turns the item's
 * current input into a single string. Text fields yield their trimmed text. Choice items map
 * selected indexes into the values array, joined by spaces when several are selected. Date fields
 * yield milliseconds since the epoch. A result with an inner space comes back in double quotes,
 * and an unsupported item type or a missing value gives null.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

public final class FormField {
   private Item item;
   /**
    * toString reads labels and values in parallel by index, so values must be at least as long as
    * labels.
    */
   private String[] labels;
   private String[] values;

   public final Item getItem() {
      return this.item;
   }

   public final void setItem(Item item) {
      this.item = item;
   }

   public final String[] getLabels() {
      return this.labels;
   }

   public final void setLabels(String[] labels) {
      this.labels = labels;
   }

   public final void setValues(String[] values) {
      this.values = values;
   }

   public final String getValue() {
      if(this.item instanceof TextField) {
         String text;
         if((text = ((TextField)this.item).getString()) != null && text.length() >= 0) {
            String trimmed;
            // The space test runs after trimming, so "  a b " becomes "\"a b\"" while " ab " is
            // returned as "ab".
            if((trimmed = text.trim()).indexOf(" ") > 0) {
               trimmed = new StringBuffer("\"").append(trimmed).append("\"").toString();
            }

            return trimmed;
         }
      } else if(this.item instanceof ChoiceItem) {
         ChoiceItem choice = (ChoiceItem)this.item;
         String selection = "";
         // A multiple choice collects every selected value.
         if(choice.getChoiceMode() == Choice.MULTIPLE) {
            boolean[] flags = new boolean[choice.size()];
            choice.getSelectedFlags(flags);

            // An exception from a null or too-short values array is swallowed and keeps what was
            // joined so far. For example, flags set at 0 and 2 with values {x, y, z} give "x z",
            // which is then quoted.
            try {
               for(int i = 0; i < flags.length; ++i) {
                  if(flags[i]) {
                     if(selection.length() > 0) {
                        selection = new StringBuffer(String.valueOf(selection)).append(" ").append(this.values[i]).toString();
                     } else {
                        selection = this.values[i];
                     }
                  }
               }
            } catch (Throwable e) {
            }
         } else {
            try {
               // With nothing selected the index is -1, so the lookup throws and the selection
               // stays empty.
               selection = this.values[choice.getSelectedIndex()];
            } catch (Throwable e) {
            }
         }

         if(selection != null && selection.length() >= 0) {
            String trimmed;
            if((trimmed = selection.trim()).indexOf(" ") > 0) {
               trimmed = new StringBuffer("\"").append(trimmed).append("\"").toString();
            }

            return trimmed;
         }
      } else if(this.item instanceof DateField) {
         DateField field;
         // An unset date has no value.
         if((field = (DateField)this.item).getDate() != null) {
            return String.valueOf(field.getDate().getTime());
         }
      }

      return null;
   }

   /**
    * Debug text: the item's class and label, then one label/value pair per entry of labels.
    */
   public final String toString() {
      if(this.item == null) {
         return "";
      } else {
         String text = new StringBuffer("[Type] ").append(this.item.getClass().getName()).append(" [Label] ").append(this.item.getLabel()).toString();
         if(this.labels != null) {
            for(int i = 0; i < this.labels.length; ++i) {
               text = new StringBuffer(String.valueOf(text)).append(" [Label] ").append(this.labels[i]).append(" [Value] ").append(this.values[i]).toString();
            }

            return text;
         } else {
            return text;
         }
      }
   }
}
