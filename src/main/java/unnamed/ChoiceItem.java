package unnamed;

import javax.microedition.lcdui.ChoiceGroup;

/**
 * A choice field of an SMS form; getChoiceMode is its choice type (2 = multiple).
 */
public class ChoiceItem extends ChoiceGroup {
   private final int choiceMode;

   public ChoiceItem(String label, int choiceMode) {
      super(label, choiceMode);
      // The mode passed to the constructor is kept so it can be read back.
      this.choiceMode = choiceMode;
   }

   public int getChoiceMode() {
      return this.choiceMode;
   }
}
