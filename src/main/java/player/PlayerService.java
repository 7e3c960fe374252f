package player;

/** The player service, as com.seltalor.ServiceRegistry lists it; playerimpl.PlayerServiceImpl implements it. */
public interface PlayerService {
}
