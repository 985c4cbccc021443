package com.velrevel.medicine.medinfopak;

/**
 * The information is for reference only and no substitute for a doctor or pharmacist.
 */
public class Disclaimer extends About {

    /**
     * Only the text differs; the layout and padding come from About.
     */
    @Override
    int textId() {
        return R.string.disclaimer_text;
    }
}
