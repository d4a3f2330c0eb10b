package launcher;

/**
 * What the web page may ask its host screen to open. WebActivity implements it and hands WebHolder
 * a proxy of it made with {@link LaunchManagerHandler}.
 */
public interface LaunchManagerService {
}
