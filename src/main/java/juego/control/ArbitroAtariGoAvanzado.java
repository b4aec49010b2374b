package juego.control;

import juego.modelo.Jugador;
import juego.modelo.Tablero;

/**
 * Árbitro de Atari Go avanzado: gana quien captura al menos cota piedras.
 */
public class ArbitroAtariGoAvanzado extends Arbitro {
	/** Piedras a capturar para ganar. */
	private final int cota;

	/**
	 * Crea el árbitro.
	 * @param tablero Tablero de la partida.
	 * @param cota Piedras a capturar para ganar.
	 */
	public ArbitroAtariGoAvanzado(Tablero tablero, int cota) {
		super(tablero);
		this.cota = cota;
	}

	/**
	 * Gana el primero que captura al menos cota piedras contrarias.
	 * @return Jugador que ha llegado a la cota, o null.
	 */
	@Override
	public Jugador obtenerGanador() {
		return obtenerJugadorConCapturas(cota);
	}
}
