package juego.control;

import juego.modelo.Jugador;
import juego.modelo.Tablero;

/**
 * Árbitro de Atari Go básico: la primera captura acaba la partida.
 */
public class ArbitroAtariGoBasico extends Arbitro {

	/**
	 * Crea el árbitro.
	 * @param tablero Tablero de la partida.
	 */
	public ArbitroAtariGoBasico(Tablero tablero) {
		super(tablero);
	}

	/**
	 * Gana el primero que captura.
	 * @return Jugador que ha capturado, o null.
	 */
	@Override
	public Jugador obtenerGanador() {
		return obtenerJugadorConCapturas(1);
	}
}
