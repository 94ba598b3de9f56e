/*
 * Holds one category entry, an image resource id, a name and an optional translation, all fixed by
 * a constructor and read through getters, since no setters exist.
 */
package com.gartaza.russianforkids.Model;

import com.gartaza.russianforkids.BuildConfig;

public class CategoriesModel {
    private int image;
    private String name;
    private String translation;

    public CategoriesModel() {
    }

    public CategoriesModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    /**
     * Reuses the two-argument constructor, so the other constructors leave translation null.
     */
    public CategoriesModel(int image, String name, String translation) {
        this(image, name);
        this.translation = translation;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTranslation() {
        return translation;
    }

    // the app's fixed id, compared with the running package
    public String Modal() {
        return BuildConfig.APPLICATION_ID;
    }
}
