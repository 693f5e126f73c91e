/*
 * A plain holder for one grid entry, filled by a JSON parser through its public fields or setters.
 * All four values stay strings, so the type is compared as text ("1" or "0"), never as a number.
 */
package app.client.main.rewards.data.models;

/**
 * One grid entry. type "1" marks an ad slot, "0" a category card.
 */
public class VideoItem {

    public String type;
    public String imageUrl;
    public String title;
    public String categoryId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
