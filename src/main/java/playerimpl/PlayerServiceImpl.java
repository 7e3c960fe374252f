/*
 * An empty PlayerService implementation carrying the ServiceImpl annotation.
 */
package playerimpl;

import com.razerdp.annotations.modules.ServiceImpl;

import player.PlayerService;

@ServiceImpl
public class PlayerServiceImpl implements PlayerService {
}
