package share;

/**
 * What is shared: a web page (title, description, address and image) or an image with a line of
 * text (for example a link next to its QR code).
 */
public class ShareContent {

    public enum ContentType {
        WEB,
        IMAGE
    }

    private final ContentType type;
    private String title;
    private String description;
    private String url;
    private String text;
    private final ShareImage image;

    private ShareContent(ContentType type, ShareImage image) {
        this.type = type;
        this.image = image;
    }

    public static ShareContent ofWebPage(String title, String description, String url, ShareImage image) {
        ShareContent content = new ShareContent(ContentType.WEB, image);
        content.title = title;
        content.description = description;
        content.url = url;
        return content;
    }

    public static ShareContent ofLink(String text, ShareImage image) {
        ShareContent content = new ShareContent(ContentType.IMAGE, image);
        content.text = text;
        return content;
    }

    public ContentType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public ShareImage getImage() {
        return image;
    }
}
